package app.ranking.ui

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import r4.y3_2

class AutoUpdateStatsCoroutine(
    private val viewModel: RankingViewModel,
    private val participant: Participant,
    private val race: Race,
) {
    suspend fun run() {
        // Never ends by itself; runs until its coroutine is cancelled, recomputing stats every
        // second for the same race.
        while (true) {
            // Update race state
            viewModel.raceState.m(
                Pair(
                    participant.toStats(),
                    race.state,
                ),
            )

            // Delay for 1 second
            y3_2.d(1000L)
        }
    }
}
