/*
 * Shows a search screen over one race's ranking. onCreate copies the race and filter ids from the
 * navigation arguments into SearchRankingViewModel, so they are set before any search runs.
 * onViewCreated wires the search bar, swipe refresh, scroll-to-top button and
 * SearchRankingAdapter, then starts the first search. Results flow from the view model's
 * exposedResults into the adapter. The adapter's onLoadMore callback pulls further pages through
 * loadNextPage. All four adapter click callbacks open the same participant detail screen.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.ranking.ui.SearchRankingAdapter
import ranking.SearchRankingArgs
import androidx.lifecycle.lifecycleScope
import store.ActiveEventStore
import util.onTextChanged
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import observers.SwitchObserver

/**
 * Handles searching in rankings
 */
@AndroidEntryPoint
class SearchRankingFragment : Hilt_SearchRankingFragment(R.layout.fragment_search_rankings) {

    val viewModel: SearchRankingViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private val navArgs: SearchRankingArgs by navArgs()

    /**
     * Null until onViewCreated builds it and again after the binding cleanup; the observers use
     * adapter?. so updates arriving then are dropped.
     */
    @JvmField var adapter: SearchRankingAdapter? = null

    /**
     * The cleanup block drops both references to the adapter, the RecyclerView's and this field's.
     */
    val binding: FragmentSearchRankingsBinding by viewBinding(FragmentSearchRankingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtain race and filter ID's from the navargs
        viewModel.raceId.value = navArgs.raceId
        // getResultsForQuery reads both values, and falls back to race id -1 if raceId was never
        // set; setting raceId also starts loading the race through the view model's switchMap.
        viewModel.selectedFilterId = navArgs.selectedFilterId
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.run {
            back.setOnClickListener { findNavController().navigateUp() }

            // Pass the search input on to the view model
            searchBar.onTextChanged {
                // Only feeds queryInput, which the view model's results mediator observes; this
                // listener does not call a search itself.
                viewModel.queryInput.value = it?.toString()
            }

            // Refresh the screen on swipe
            swipeRefresh.setOnRefreshListener { viewModel.getResultsForQuery(searchBar.text.toString(), true) }
            arrow.imageTintList = ActiveEventStore.tintList()

            // Scroll to the top of the screen
            scrollToTopButton.setOnClickListener {
                recycler.smoothScrollToPosition(0)
            }

            // Navigate to participant detail on click
            adapter = SearchRankingAdapter(
                lifecycleScope,
                { v, participant ->
                    findNavController().navigate(
                        RankingListFragmentDirections.toParticipantDetail(
                            participant.race_id,
                            participant.id,
                            navArgs.selectedFilterId
                        ),
                        v.asPopUpTo(R.id.rankingsListFragment)
                    )
                },
                { v, participant ->
                    findNavController().navigate(
                        RankingListFragmentDirections.toParticipantDetail(
                            participant.race_id,
                            participant.id,
                            navArgs.selectedFilterId
                        ),
                        v.asPopUpTo(R.id.rankingsListFragment)
                    )
                },
                { v, participant ->
                    findNavController().navigate(
                        RankingListFragmentDirections.toParticipantDetail(
                            participant.race_id,
                            participant.id,
                            navArgs.selectedFilterId
                        ),
                        v.asPopUpTo(R.id.rankingsListFragment)
                    )
                },
                { v, participant ->
                    findNavController().navigate(
                        RankingListFragmentDirections.toParticipantDetail(
                            participant.race_id,
                            participant.id,
                            navArgs.selectedFilterId
                        ),
                        v.asPopUpTo(R.id.rankingsListFragment)
                    )
                }
            )

            // Show the scroll to top button once the list is scrolled down
            recycler.setOnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int ->
                scrollToTopButton.visibility = if (recycler.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            recycler.adapter = adapter
            // loadNextPage returns early when there is no next page URL or a page job is still
            // active, so repeated load-more triggers start at most one page load.
            adapter?.onLoadMore = viewModel::loadNextPage

            // Trigger initial search results
            viewModel.getResultsForQuery(searchBar.text.toString(), true)
        }

        // Observe whether content is loading or not
        viewModel.loading.observe(viewLifecycleOwner, SwitchObserver(this, 19))

        // Pass the race on to the adapter
        viewModel.race.observe(viewLifecycleOwner) {
            // Hands the race to the adapter each time the race lookup emits, including after a
            // change of raceId.
            adapter?.race = it
        }

        // Submit search results to the adapter
        viewModel.exposedResults.observe(viewLifecycleOwner) {
            // Each merge stores a new list in results, so submitList is given a fresh list rather
            // than a mutated one.
            adapter?.submitList(it)
        }
        // Tell the adapter whether higher positions are left out and whether another page exists
        viewModel.exposedResults.observe(viewLifecycleOwner, FragmentObserver(this, 22))

        // Search again when the main view model asks for a refresh
        mainViewModel.refreshEvent.observe(viewLifecycleOwner) {
            // getResultsForQuery cancels any running search and page load and clears results
            // before merging, so a refresh replaces the list rather than appending to it; empty
            // text still searches, with currentQuery set to null.
            viewModel.getResultsForQuery(binding.searchBar.text.toString(), true)
        }
    }
}
