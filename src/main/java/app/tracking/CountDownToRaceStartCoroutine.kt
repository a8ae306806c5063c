/*
 * Emits the time left until the race start into a LiveData scope about once a second. It ends with
 * a single zero once the start is reached or passed.
 */
package app.tracking

import androidx.lifecycle.LiveDataScope
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Race

suspend fun countDownToRaceStart(
    emitter: LiveDataScope<Duration>,
    race: Race,
) {

    while (true) {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val diff = Duration.between(now, race.startTime)

        // A start that has already passed emits zero instead of a negative duration, then leaves
        // the loop.
        if (diff.isNegative || diff.isZero) {
            emitter.emit(Duration.ZERO)
            break
        }

        emitter.emit(diff)
        delay(1.seconds.inWholeMilliseconds)
    }
}
