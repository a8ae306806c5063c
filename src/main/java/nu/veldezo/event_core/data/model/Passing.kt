/*
 * Records one timing point that was passed: its name, distance, time text, moment and coordinates.
 */
package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

data class Passing(
    val name: String? = null,
    val distance: Double = 0.0,
    val time: String? = null,
    val passedAt: ZonedDateTime? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
