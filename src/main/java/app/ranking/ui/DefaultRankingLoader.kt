/*
 * Suspend block that waits for the first value of the races LiveData and then selects the ranking
 * for the first race's id. It does nothing when the list is empty.
 */
package app.ranking.ui

import androidx.lifecycle.asFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import nu.veldezo.event_core.feature.ranking.RankingViewModel

class DefaultRankingLoader(
    private val viewModel: RankingViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.raceRepository.getRaces().asFlow().first().firstOrNull()?.let { viewModel.selectRanking(it.id) }
    }
}
