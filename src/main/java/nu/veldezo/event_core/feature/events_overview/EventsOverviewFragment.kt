/*
 * Home list of all events, together with its view model. The fragment wires the paging adapter,
 * the search, map and saved buttons, and pull-to-refresh. EventsOverviewViewModel loads the first
 * page when it is created and again on each refresh. Arguments are acted on only at first
 * creation, after all observers are registered.
 */
package nu.veldezo.event_core.feature.events_overview

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.observers.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import eventlist.EventPagesViewModel
import eventlist.eventListAdapter
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import javax.inject.Inject
import network.ApiService
import nu.veldezo.event_core.databinding.FragmentEventsOverviewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import repository.EventRepository

/**
 * All events, page by page, with the ways to search them, see them on a map and see the saved ones. Arguments:
 * `query` opens the search with that text, `eventId` (unless -1) the detail sheet of that event.
 */
@AndroidEntryPoint
class EventsOverviewFragment : Hilt_EventsOverviewFragment(R.layout.fragment_events_overview) {

    @Inject
    lateinit var dependency: ApiService

    val binding by viewBinding(FragmentEventsOverviewBinding::bind)
    private val viewModel: EventsOverviewViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hands loadNextPage to the adapter for fetching further pages.
        val adapter = eventListAdapter(mainViewModel, viewModel::loadNextPage)
        binding.recycler.adapter = adapter
        binding.search.setOnClickListener { findNavController().navigate(R.id.searchEventsFragment) }
        binding.map.setOnClickListener { findNavController().navigate(R.id.eventsFilterMapFragment) }
        binding.saved.setOnClickListener { findNavController().navigate(R.id.savedEventsFragment) }
        binding.swipeRefresh.setOnRefreshListener(viewModel::refresh)
        // The flag tells the adapter whether a further page exists: it is true only while the
        // current pagination has a next link.
        viewModel.events.observe(viewLifecycleOwner) { adapter.submitPage(it, viewModel.pagination?.links?.next != null) }
        viewModel.isLoading.observe(viewLifecycleOwner, DispatchingObserver(this, 2))
        // Also fires on view creation if lastUpdated already holds a value, refreshing the list.
        mainViewModel.lastUpdated.observe(viewLifecycleOwner) { viewModel.refresh() }
        // A restored fragment skips the arguments, so a rotation does not reopen the search or
        // detail screens.
        if (savedInstanceState != null) return
        arguments?.getString("query")?.let { findNavController().navigate(R.id.searchEventsFragment, bundleOf("query" to it)) }
        // getLong returns the -1 default when eventId is absent, and takeIf then drops it.
        arguments?.getLong("eventId", -1L)?.takeIf { it != -1L }?.let {
            findNavController().navigate(R.id.eventDetailBottomSheetFragment, bundleOf("eventId" to it))
        }
    }
}

class EventsOverviewViewModel @Inject constructor(eventRepository: EventRepository) : EventPagesViewModel(eventRepository) {
    init {
        // Starts the first load as soon as the model is created, before any view observes it.
        refresh()
    }

    fun refresh() = load { eventRepository.searchEvents() }
}
