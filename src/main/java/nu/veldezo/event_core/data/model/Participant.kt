/*
 * Describes a race participant and derives display text and live progress from their names and
 * their start and finish times.
 */
package nu.veldezo.event_core.data.model

import java.time.Duration
import java.time.ZonedDateTime

data class Participant(
    @JvmField val id: Long = 0,
    @JvmField val race_id: Long = 0,
    val eventId: Long = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    val startNumber: String? = null,
    @JvmField val identifier: String? = null,
    @JvmField val position: Int? = null,
    val time: String? = null,
    @JvmField val race: Race? = null,
    val profile: Profile? = null,
    val startedAt: ZonedDateTime? = null,
    val finishedAt: ZonedDateTime? = null,
    val expectedDuration: Long? = null,
    val isPrivate: Boolean = false,
) {
    /**
     * Names that are null are skipped, so a participant with only a first name gets no trailing
     * space.
     */
    fun fullName(): String = listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * Takes the upper-cased first letter of each non-empty name, so "anna" with a null last name
     * gives "A".
     */
    fun initials(): String = listOfNotNull(firstName, lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")

    fun number(): String = startNumber.orEmpty()

    fun stats(): RaceEntity {
        // Counts up to now until the participant finishes; without a start time the elapsed time
        // is 0.
        val elapsed = startedAt?.let { Duration.between(it, finishedAt ?: ZonedDateTime.now()).seconds } ?: 0L
        // A finished participant is always at 100; otherwise elapsed over expected, capped at 99,
        // so 1800 s of 3600 gives 50; a missing or non-positive expected duration gives 0.
        val percentage = when {
            finishedAt != null -> 100
            expectedDuration == null || expectedDuration <= 0 -> 0
            else -> (elapsed * 100 / expectedDuration).toInt().coerceIn(0, 99)
        }
        return RaceEntity(percentage, elapsed)
    }
}
