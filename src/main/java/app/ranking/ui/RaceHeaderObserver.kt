/*
 * Reacts to each observed race by requesting its rankings, pushing its state into the results
 * adapter and redrawing every row, then filling the header with the race name and labels chosen by
 * state; null races are ignored.
 */
package app.ranking.ui

import androidx.lifecycle.Observer
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RaceHeaderObserver(
    private val fragment: RankingListFragment,
) : Observer<Race> {

    override fun onChanged(data: Race?) {
        data?.let { race ->
            fragment.viewModel.getRankings(race.id)

            fragment.resultsAdapter.apply {
                // State is assigned before notifyItemRangeChanged reads the list size, so the
                // adapter already holds the new race state.
                state = race.state
                // Rows 0 through size minus one are redrawn so each re-reads the new state; an
                // empty list gives a zero-item range.
                notifyItemRangeChanged(0, currentList.size)
            }

            /**
             * Show information based on race state
             */
            fragment.binding.run {
                raceNameView.text = race.name

                // Any other state leaves both header texts as they were.
                when (race.state) {
                    RaceState.BEFORE -> {
                        stateView.text = fragment.getString(R.string.ranking_header_state_before)
                        // Before the start there is no status, so earlier status text is cleared.
                        statusView.text = ""
                    }

                    // During the race results are labelled unofficial, and after it official.
                    RaceState.DURING -> {
                        stateView.text = fragment.getString(R.string.ranking_header_state_during)
                        statusView.text = fragment.getString(R.string.ranking_header_unofficial)
                    }

                    RaceState.AFTER -> {
                        stateView.text = fragment.getString(R.string.ranking_header_state_after)
                        statusView.text = fragment.getString(R.string.ranking_header_official)
                    }

                    else -> {}
                }
            }
        }
    }
}
