/*
 * Holds a ranking id with the chosen filter values, keyed by filter name.
 */
package nu.veldezo.event_core.data.model

data class RankingFilter(
    @JvmField val id: Long = 0,
    @JvmField val filters: Map<String, String> = emptyMap(),
)
