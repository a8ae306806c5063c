package app.ranking.ui

import e.e_2
import nb.q_2
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class LoadRankingsAction(
    private val fragment: RankingListFragment,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // Without a next page URL nothing is fetched, so loading stops after the last page.
        viewModel.nextPageUrl?.let { nextPageUrl ->
            q_2.t(e_2.p(viewModel), null, { viewModel.fetchNextPage(nextPageUrl) }, 3)
        }
    }
}
