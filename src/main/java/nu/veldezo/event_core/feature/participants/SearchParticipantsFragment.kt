/*
 * Shows a search bar over a paged participant list and forwards each edit of its text to
 * SearchParticipantsViewModel.search. Swiping to refresh reruns the search with the bar's current
 * text, and reaching the end of the list calls the view model's loadNextPage. Tapping a
 * participant or one of its rankings opens the participant detail screen. That screen is titled
 * with the display name of the current page's search type. Favorites and the event theme come from
 * the activity-wide MainViewModel, and the rest of the state comes from this screen's own view
 * model.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import store.ActiveEventStore
import events.tracx.halvemarathonrotterdam.R
import extensions.lazyNavController
import extensions.viewLifecycleScope
import nu.veldezo.event_core.databinding.FragmentSearchParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.participants.ui.ParticipantListAdapter as ParticipantsAdapter
import util.collectOnStarted
import util.onTextChanged
import extensions.viewBinding
import observers.SwitchObserver
import fragmentsupport.FragmentObserver

@AndroidEntryPoint(Fragment::class)
class SearchParticipantsFragment : Hilt_SearchParticipantsFragment(
    R.layout.fragment_search_participants
) {

    lateinit var adapter: ParticipantsAdapter

    /**
     * The block passed with the binding detaches the scroll listener and the adapter from the
     * recycler.
     */
    val binding by viewBinding(FragmentSearchParticipantsBinding::bind) {
        recycler.setOnScrollChangeListener(null)
        recycler.adapter = null
    }
    val viewModel by viewModels<SearchParticipantsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val container by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ParticipantsAdapter(
            viewLifecycleScope(),
            allowClickOnUnranked = true,
            onParticipantClicked = { participant ->
                MainDirections.actionGlobalParticipantDetailFragment(
                    participantId = participant.id,
                    pageTitle = viewModel.pagination?.toSearchType()?.getDisplayName()
                ).navigate(this, container)
            },
            onParticipantFavoriteChanged = { viewModel.onFavoriteChanged(it, true) },
            onParticipantRankingClicked = { participant, ranking ->
                if (ranking != null) {
                    // Only a non-null ranking opens the detail with openRaceDetail set, and a tap
                    // without one does nothing.
                    MainDirections.actionGlobalParticipantDetailFragment(
                        participantId = participant.id,
                        openRaceDetail = true,
                        pageTitle = viewModel.pagination?.toSearchType()?.getDisplayName()
                    )
                        .navigate(this, container)
                }
            }
        )

        with(binding) {
            // Goes back through MainDirections.navigateUp on the nav controller from
            // lazyNavController.
            back.setOnClickListener {
                MainDirections.navigateUp().navigate(requireContext(), container)
            }

            arrow.setImageTintList(ActiveEventStore.tintList())

            scrollToTopButton.setOnClickListener { recycler.scrollToPosition(0) }

            searchBar.onTextChanged { text ->
                viewModel.search(text)
            }

            swipeRefresh.setOnRefreshListener {
                // Marks the current pagination as ongoing before the search runs again. While no
                // page is loaded, pagination is null and only the search runs.
                viewModel.pagination?.ongoing = true
                viewModel.search(binding.searchBar.text.toString())
            }

            // The button shows only while the list can still scroll up, that is, when it is not at
            // its top.
            recycler.setOnScrollChangeListener { _, _, _, _, _ ->
                scrollToTopButton.isVisible = recycler.canScrollVertically(-1)
            }

            recycler.adapter = adapter
            adapter.onLoadMore = viewModel::loadNextPage
        }

        viewModel.changedParticipant.observe(viewLifecycleOwner, FragmentObserver(this, 14))

        viewModel.loading.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 7))

        mainViewModel.participantFavorites.observe(viewLifecycleOwner) { adapter.favorites = it }

        viewModel.participants.observe(viewLifecycleOwner, SwitchObserver(this, 10))

        viewModel.debouncedTrigger.observe(viewLifecycleOwner) { query ->
            binding.searchBar.run {
                // Focus moves to the search bar only when the debounced trigger holds a query, and
                // null leaves focus where it is.
                if (query != null) {
                    requestFocus()
                }
            }
        }

        mainViewModel.eventTheme.collectOnStarted(viewLifecycleOwner) {
            adapter.theme = it
        }
    }
}
