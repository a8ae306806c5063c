/*
 * Publishes the participant's current stats, paired with the race state, to the view model's
 * raceState once per second; the loop has no exit, so it ends only when its coroutine is cancelled
 * during delay.
 */
package app.ranking.ui

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import kotlinx.coroutines.delay

class AutoUpdateStatsCoroutine(
    private val viewModel: RankingViewModel,
    private val participant: Participant,
    private val race: Race,
) {
    suspend fun run() {
        while (true) {
            // Update race state
            viewModel.raceState.setValue(
                Pair(
                    participant.stats(),
                    race.state,
                ),
            )

            // Delay for 1 second
            delay(1000L)
        }
    }
}
