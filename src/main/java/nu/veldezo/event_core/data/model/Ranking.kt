/*
 * Describes a ranking for a race and the filter values it offers for each key.
 */
package nu.veldezo.event_core.data.model

data class Ranking(
    @JvmField val id: Long = 0,
    @JvmField val raceId: Long = 0,
    val name: String? = null,
    @JvmField val hasFilters: Boolean = false,
    val filterOptions: Map<String, List<String>> = emptyMap(),
)
