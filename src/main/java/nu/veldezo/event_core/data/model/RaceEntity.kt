/*
 * Pairs a progress percentage with elapsed seconds, as returned by Participant.stats.
 */
package nu.veldezo.event_core.data.model

data class RaceEntity(val percentage: Int = 0, val elapsedSeconds: Long = 0)
