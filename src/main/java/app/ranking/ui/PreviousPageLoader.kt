package app.ranking.ui

import network.getOrNull
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel

class PreviousPageLoader(
    private val viewModel: SearchRankingViewModel,
    private val pageUrl: String,
) {

    suspend fun load() {
        // A failed request yields null, so nothing is merged and currentQuery keeps its old value.
        viewModel.rankingRepository.getRankingPage(pageUrl).getOrNull()?.let { result ->
            // Set new pagination
            viewModel.currentQuery = result.pagination?.links?.next

            SearchRankingViewModel.mergeResults(viewModel, result, scrollDown = true)
        }
    }
}
