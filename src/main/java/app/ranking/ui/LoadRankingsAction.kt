/*
 * A no-argument callback that launches loading of the next rankings page in the view model's
 * scope, and does nothing when no next page URL is set.
 */
package app.ranking.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class LoadRankingsAction(
    private val fragment: RankingListFragment,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.nextPageUrl?.let { nextPageUrl ->
            viewModel.viewModelScope.launch { viewModel.fetchNextPage(nextPageUrl) }
        }
    }
}
