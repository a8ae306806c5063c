package nu.veldezo.event_core.data.model

/** A ranking of a race (overall, per gender, per category) and the filters it offers. */
data class Ranking(
    @JvmField val id: Long = 0,
    @JvmField val raceId: Long = 0,
    val name: String? = null,
    @JvmField val hasFilters: Boolean = false,
    val filterOptions: Map<String, List<String>> = emptyMap(),
)
