package app.ranking.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.RankingViewModel

/**
 * Restarts the leader's stats updates whenever the leader-and-race pair changes. The running job
 * is always cancelled first. A new job starts in the view model's scope only when both the leader
 * and the race are present.
 */
class LeaderObserver(private val viewModel: RankingViewModel, @Suppress("UNUSED_PARAMETER") case: Int) : Observer<Pair<Participant?, Race?>> {

    override fun onChanged(value: Pair<Participant?, Race?>?) {
        viewModel.loadJob?.cancel()
        val leader = value?.first ?: return
        val race = value.second ?: return
        viewModel.loadJob = viewModel.viewModelScope.launch { AutoUpdateStatsCoroutine(viewModel, leader, race).run() }
    }
}
