/*
 * Builds the rankings screen from RankingViewModel's LiveData. User actions go out as view model
 * calls (saveLastViewedRanking, refresh, selectRanking) or as navigations built from the current
 * ranking values. The view model's rankings, selection, results, loading and leader values come
 * back into two adapters and the header views. A race picked in RaceListBottomSheetFragment
 * returns through this destination's SavedStateHandle. The selection is applied only when both the
 * chip list and the selected ranking are present, which is why showSelection is called from two
 * observers.
 */
package nu.veldezo.event_core.feature.ranking

import preferences.defaultPreferences
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.observers.ViewClickDispatcher
import app.ranking.ui.LoadRankingsAction
import app.ranking.ui.OpenSettingsAction
import app.ranking.ui.RaceHeaderObserver
import app.ranking.ui.RaceListNavAction
import app.ranking.ui.RankingFilterNavAction
import app.ranking.ui.RankingSelectionObserver
import app.ranking.ui.SearchRankingNavAction
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment

/**
 * The rankings of a race: the race header (tap it to pick another race), the race's rankings as chips, the selected
 * ranking's leader and its results, paged as the list scrolls.
 */
@AndroidEntryPoint
class RankingListFragment : Hilt_RankingListFragment(R.layout.fragment_ranking_list) {

    val viewModel: RankingViewModel by viewModels()

    /**
     * Detaches both adapters, which are fields that outlive the view.
     */
    val binding by viewBinding(FragmentRankingListBinding::bind) {
        recyclerView.adapter = null
        resultsRecycler.adapter = null
    }

    val navController: NavController get() = findNavController()

    /**
     * Recreated in every onViewCreated, so they always belong to the current view.
     */
    lateinit var rankingsAdapter: RankingsAdapter
    lateinit var resultsAdapter: RankingResultsAdapter

    /**
     * Built once per fragment and fed the selected id by showSelection.
     */
    private val selection = RankingSelectionObserver(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A chip tap only saves the id as last viewed; the chips and results update from the view
        // model's LiveData.
        rankingsAdapter = RankingsAdapter { viewModel.saveLastViewedRanking(it.id) }
        resultsAdapter = RankingResultsAdapter {
            // Passes the result's race_id and id, plus the selected ranking id, which is -1 when
            // none is loaded.
            navController.navigate(RankingListFragmentDirections.toParticipantDetail(it.race_id, it.id, selectedRankingId()))
        }
        binding.run {
            recyclerView.adapter = rankingsAdapter
            resultsRecycler.adapter = resultsAdapter
            resultsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                    // Loads more only while scrolling down with the list at its end: dy > 0 and no
                    // room to scroll further. An upward scroll never loads.
                    if (dy > 0 && !recycler.canScrollVertically(1)) LoadRankingsAction(this@RankingListFragment)()
                }
            })
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }
            info.setOnClickListener(ViewClickDispatcher(this@RankingListFragment, 14))
            settings.setOnClickListener { OpenSettingsAction(this@RankingListFragment)() }
            raceNameView.setOnClickListener {
                // Does nothing until rankingLive has a value; filter and search likewise wait for
                // raceRankings.
                viewModel.rankingLive.value?.let { navController.navigate(RaceListNavAction(it.id)) }
            }
            filter.setOnClickListener {
                viewModel.raceRankings.value?.let { navController.navigate(RankingFilterNavAction(it.id)) }
            }
            search.setOnClickListener {
                viewModel.raceRankings.value?.let { navController.navigate(SearchRankingNavAction(it.raceId, it.id)) }
            }
        }

        // getBackStackEntry throws if rankingsListFragment is not on the back stack. The stored id
        // is replayed whenever a new view starts observing. It is applied only when it differs
        // from the current rankingLive id, so a replayed or unchanged pick does not call
        // selectRanking.
        navController.getBackStackEntry(R.id.rankingsListFragment).savedStateHandle.getLiveData<Long>(RaceListBottomSheetFragment.KEY_SELECTED_RACE_ID)
            .observe(viewLifecycleOwner) { if (it != viewModel.rankingLive.value?.id) viewModel.selectRanking(it) }

        viewModel.rankingLive.observe(viewLifecycleOwner, RaceHeaderObserver(this))
        viewModel.rankingsLive.observe(viewLifecycleOwner) { rankings ->
            rankingsAdapter.submitList(rankings) {
                // Keep the selected ranking if the race has it, else open the last viewed one or the first
                if (rankings.any { it.id == selectedRankingId() }) showSelection()
                else {
                    // Example: with chip ids 7 and 9, selected id 3 and last viewed 9, id 9 is
                    // saved. With nothing stored, the default -1 matches neither chip, so the
                    // first chip, 7, is saved. An empty list saves nothing.
                    val lastViewed = defaultPreferences.getLong("last_viewed_ranking", -1L)
                    (rankings.firstOrNull { it.id == lastViewed } ?: rankings.firstOrNull())
                        ?.let { viewModel.saveLastViewedRanking(it.id) }
                }
            }
        }
        // The filter button shows only when the ranking's hasFilters is true; a null ranking hides
        // it.
        viewModel.raceRankings.observe(viewLifecycleOwner) { ranking ->
            binding.filter.isVisible = ranking?.hasFilters == true
            showSelection()
        }
        // Search and filter are enabled together from the same flag.
        viewModel.rankingCombined.observe(viewLifecycleOwner) {
            binding.search.isEnabled = it
            binding.filter.isEnabled = it
        }
        viewModel.participantsLive.observe(viewLifecycleOwner) { resultsAdapter.submitList(it) }
        viewModel.loadingLive.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.leaderDetails.observe(viewLifecycleOwner) { binding.leader.isVisible = it }
        viewModel.leaderLive.observe(viewLifecycleOwner) { binding.leaderName.text = it?.fullName() }
        // The progress is the percentage of the first element of the race state pair.
        viewModel.raceStateLive.observe(viewLifecycleOwner) { binding.leaderProgress.progress = it.first.percentage }
    }

    /**
     * Returns -1 when no ranking is loaded.
     */
    private fun selectedRankingId() = viewModel.raceRankings.value?.id ?: -1L

    /**
     * Forwards the id only if the chip list already holds it. rankingsLive and raceRankings can
     * arrive in either order, so both observers call this, and whichever arrives second applies
     * the selection.
     */
    private fun showSelection() {
        val id = selectedRankingId()
        if (rankingsAdapter.currentList.any { it.id == id }) selection.onChanged(id)
    }
}
