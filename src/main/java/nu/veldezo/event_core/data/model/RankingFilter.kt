package nu.veldezo.event_core.data.model

/** The filter values chosen for a ranking, sent as query parameters (e.g. gender=F). */
data class RankingFilter(
    @JvmField val id: Long = 0,
    @JvmField val filters: Map<String, String> = emptyMap(),
)
