/*
 * Shows the user's saved events in a pull-to-refresh list, with an empty-state button that opens
 * the events screen. The fragment keeps no list state of its own. It asks SavedEventsViewModel to
 * refresh on resume, on a swipe, and when the activity-scoped MainViewModel reports an update
 * while this page is the current one. It then renders the view model's loading flag, count and
 * list. Row taps go through the navigator to the event or detail screens or toggle the saved
 * state, and reaching the end of the capped adapter asks the view model for the next page.
 */
package nu.veldezo.event_core.feature.saved_events

import adapter.EventsAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.observers.DispatchingObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import extensions.viewBinding
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import extensions.lazyNavController
import extensions.observeEvent
import events.tracx.halvemarathonrotterdam.R
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentSavedEventsBinding
import nu.veldezo.event_core.feature.event.EventFragmentArgs
import nu.veldezo.event_core.feature.event.EventFragmentV2Args
import nu.veldezo.event_core.feature.main.MainViewModel
import observers.SwitchObserver

@AndroidEntryPoint
class SavedEventsFragment : Hilt_SavedEventsFragment(R.layout.fragment_saved_events) {

    val binding by viewBinding(FragmentSavedEventsBinding::bind)

    val viewModel: SavedEventsViewModel by viewModels()

    /**
     * Scoped to the hosting activity, so this instance is shared with other screens in it; saved
     * toggles made here and its lastUpdated signal are seen across those screens.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private val navigator by lazyNavigator()

    @JvmField
    val navController = lazyNavController()

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventsAdapter: EventsAdapter

    override fun onResume() {
        // This runs on every resume, including the first display, so the list is fetched here
        // without a separate initial load.
        super.onResume()

        // Refresh the saved events list on resume
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Add empty state image
        layoutInflater.inflate(R.layout.saved_events_empty, binding.emptyStateImageContainer, true)

        // Set click listeners
        binding.emptyStateButton.setOnClickListener {
            navigator.navigate(
                SavedEventsFragmentDirections.actionSavedEventsFragmentToEventsFragment()
            )
        }

        // Initialize swipe refresh
        binding.swipeRefresh.run {
            // Resolves the theme's colorPrimary from this view's context, so the spinner follows
            // the active theme.
            setColorSchemeColors(MaterialColors.getColor(this, R.attr.colorPrimary))
            setOnRefreshListener { viewModel.refresh() }
        }

        // Initialize recycler
        eventsAdapter = EventsAdapter(
            isCapped = true,
            onEventClick = { selectEvent ->
                navigator.navigate(
                    dest = when {
                        // V2 events get EventFragmentV2Args and all others get EventFragmentArgs,
                        // but both open the same eventFragment destination.
                        selectEvent.isV2Event -> EventFragmentV2Args(selectEvent)
                        else -> EventFragmentArgs(selectEvent)
                    },
                    route = R.id.eventFragment
                )
            },
            onEventSaveClick = { selectEvent ->
                // Trigger saved state change
                mainViewModel.toggleSavedEvent(selectEvent)
            },
            onMoreInfoClick = { selectEvent ->
                navigator.navigate(SavedEventsFragmentDirections.actionSavedEventsFragmentToEventDetailFragment(selectEvent))
            },
            onLoadMore = viewModel::loadMore
        )

        binding.recycler.adapter = eventsAdapter

        // LiveData also delivers the latest value when this observer starts, so an update that was
        // already posted can trigger a refresh.
        mainViewModel.lastUpdated.observe(viewLifecycleOwner) {
            // Check if the current page is visible
            if (mainViewModel.currentFragment.value == R.id.savedEventsFragment) {
                // This only runs while saved events is the current destination, which avoids
                // reloading in the background; a null current value never matches.
                viewModel.refresh()
            }
        }

        // Observe loading indicator
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }

        // Update the events amount text
        viewModel.eventsAmount.observe(viewLifecycleOwner) { amount ->
            binding.eventsAmount.text = amount.toString()
        }

        // Observe the saved events list
        viewModel.savedEvents.observe(viewLifecycleOwner, DispatchingObserver(this, 17))

        // Count each save or unsave made elsewhere in the app
        mainViewModel.savedEventChanged.observeEvent(viewLifecycleOwner, SwitchObserver(this, 21)::onChanged)
    }
}
