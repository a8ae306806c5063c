package nu.veldezo.event_core.data.model

/** The event's timeline: header blocks, shortcuts and the updates feed. */
data class Timeline(
    val headerComponents: List<ExploreHeaderComponent> = emptyList(),
    val shortcuts: List<ListShortcut> = emptyList(),
    val updates: List<ListUpdate> = emptyList(),
)
