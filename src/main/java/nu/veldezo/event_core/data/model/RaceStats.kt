/*
 * Counts and course records for a race; the counts default to 0, except dnfCount, which defaults
 * to null.
 */
package nu.veldezo.event_core.data.model

data class RaceStats(
    @JvmField val participantCount: Int? = 0,
    @JvmField val startedCount: Int? = 0,
    @JvmField val finishedCount: Int? = 0,
    @JvmField val recordMen: String? = null,
    @JvmField val recordWomen: String? = null,
    @JvmField val dnfCount: Int? = null,
)
