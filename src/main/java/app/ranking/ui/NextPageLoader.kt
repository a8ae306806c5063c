package app.ranking.ui

import result.dataOrNull
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel

class NextPageLoader(
    private val viewModel: SearchRankingViewModel,
    private val pageUrl: String,
) {

    suspend fun load() {
        // A failed request yields null, so nothing is merged and nextPageUrl keeps its old value.
        viewModel.rankingRepository.getRankingPage(pageUrl).dataOrNull()?.let { result ->
            // Set new pagination
            viewModel.nextPageUrl = result.pagination?.links?.next

            SearchRankingViewModel.mergeResults(viewModel, result, scrollDown = true)
        }
    }
}
