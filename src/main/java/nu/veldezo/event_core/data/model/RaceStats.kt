package nu.veldezo.event_core.data.model

data class RaceStats(
    @JvmField val participantCount: Int? = null,
    @JvmField val startedCount: Int? = null,
    @JvmField val finishedCount: Int? = null,
    @JvmField val recordMen: String? = null,
    @JvmField val recordWomen: String? = null,
    @JvmField val dnfCount: Int? = null,
)
