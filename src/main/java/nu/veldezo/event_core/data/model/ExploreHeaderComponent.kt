package nu.veldezo.event_core.data.model

/** A header block of the explore and timeline screens (banner, countdown, ...). */
data class ExploreHeaderComponent(
    val type: String = "",
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val url: String? = null,
)
