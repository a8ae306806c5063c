/*
 * Shows a race filter above a paged, refreshable participant list and ties both to
 * FindParticipantsViewModel. Picking a race writes its id to selectedRaceId, and a swipe writes a
 * new timestamp to refreshTrigger. The view model debounces that trigger and replaces the list
 * with a fresh first page. Scrolling to the list's end asks for the next page. Its loading flag
 * drives the refresh spinner, while favorites and the event theme come from the activity-wide
 * MainViewModel.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.navigation.fragment.findNavController
import app.observers.ViewClickDispatcher
import fragmentsupport.FragmentObserver
import observers.SwitchObserver
import dagger.hilt.android.AndroidEntryPoint
import store.ActiveEventStore
import events.tracx.halvemarathonrotterdam.R
import extensions.lazyNavController
import extensions.viewLifecycleScope
import nu.veldezo.event_core.databinding.FragmentFindParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.participants.ui.ParticipantListAdapter as ParticipantsAdapter
import app.participants.ui.RaceAdapter as RaceFilterAdapter
import util.collectOnStarted
import extensions.viewBinding

@AndroidEntryPoint(Fragment::class)
class FindParticipantsFragment : Hilt_FindParticipantsFragment(R.layout.fragment_find_participants) {

    lateinit var raceAdapter: RaceFilterAdapter

    lateinit var participantsAdapter: ParticipantsAdapter

    /**
     * The block passed with the binding clears the scroll listener and both recycler adapters, so
     * the recyclers stop pointing at this fragment's adapters once it runs.
     */
    private val binding by viewBinding(FragmentFindParticipantsBinding::bind) {
        recycler.setOnScrollChangeListener(null)
        recycler.adapter = null
        raceRecycler.adapter = null
    }
    val viewModel by viewModels<FindParticipantsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    val container by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Empties the view model's mapper before any adapter or observer is set up, so each new
        // view starts with a clear mapper.
        viewModel.mapper.clear()

        // A tapped race's id goes into selectedRaceId, which the view model also uses as a source
        // for the participant list.
        raceAdapter = RaceFilterAdapter(
            onRaceClick = {
                viewModel.selectedRaceId.value = it.id
            }
        )

        participantsAdapter = ParticipantsAdapter(
            viewLifecycleScope(),
            allowClickOnUnranked = true,
            onParticipantClicked = {
                MainDirections.actionGlobalParticipantDetailFragment(it.id).navigate(this)
            },
            onParticipantFavoriteChanged = { mainViewModel.onFavoriteChanged(it, true) },
            onParticipantRankingClicked = { participant, _ ->
                MainDirections.actionGlobalParticipantDetailFragment(participant.id, true)
                    .navigate(this)
            }
        )

        with(binding) {
            back.setOnClickListener(ViewClickDispatcher(this@FindParticipantsFragment, 6))

            (appBarLayout.layoutTransition).setAnimateParentHierarchy(false)

            search.imageTintList = ActiveEventStore.tintList()
            search.setOnClickListener {
                // The search screen gets the display name of the last loaded page's search type,
                // or null while no page has loaded.
                MainDirections.actionGlobalSearchParticipantsFragment(viewModel.pagination?.toSearchType()?.getDisplayName()).navigate(requireContext(), container)
            }

            arrow.imageTintList = ActiveEventStore.tintList()

            scrollToTopButton.setOnClickListener { recycler.scrollToPosition(0) }

            swipeRefresh.setOnRefreshListener {
                // The timestamp gives every swipe a new value. The view model debounces it by 200
                // ms and then reloads the first page for the selected race, where -1 means no race
                // filter.
                viewModel.refreshTrigger.value = System.currentTimeMillis()
            }

            raceRecycler.adapter = raceAdapter

            // canScrollVertically(-1) is true whenever the list is not at its top, so the
            // scroll-to-top button shows only then.
            recycler.setOnScrollChangeListener { _, _, _, _, _ ->
                scrollToTopButton.isVisible = recycler.canScrollVertically(-1)
            }

            recycler.adapter = participantsAdapter
            // loadNextPage returns without a request when the pagination has no next link or a
            // page load is already ongoing.
            participantsAdapter.onLoadMore = viewModel::loadNextPage
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }

        viewModel.debouncedTrigger.observe(viewLifecycleOwner) {
            binding.search.run {
                // A null trigger shows the untinted time icon, and any refresh value switches back
                // to the tinted search icon.
                if (it == null) {
                    imageTintList = null
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_time)
                } else {
                    icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)
                    imageTintList = ActiveEventStore.tintList()
                }
            }
        }

        viewModel.races.observe(viewLifecycleOwner, SwitchObserver(this, 9))

        viewModel.participantsData.observe(viewLifecycleOwner, FragmentObserver(this, 12))

        mainViewModel.participantFavorites.observe(viewLifecycleOwner) {
            participantsAdapter.favorites = it
        }

        mainViewModel.eventTheme.collectOnStarted(viewLifecycleOwner) {
            participantsAdapter.theme = it
        }

        viewModel.selectedRaceId.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 6))
    }
}
