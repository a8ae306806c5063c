/*
 * Search screen: text typed in the search bar goes into the view model's query, which drives the
 * event list. The list and loading state are rendered through observers. Pull-to-refresh and
 * changes of lastUpdated re-send the current query without changing it.
 */
package nu.veldezo.event_core.feature.events_search

import adapter.EventsAdapter
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.navigation.fragment.findNavController
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import eventlist.eventListAdapter
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import livedata.notifyObservers
import nu.veldezo.event_core.databinding.FragmentSearchEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class SearchEventsFragment : Hilt_SearchEventsFragment(R.layout.fragment_search_events) {

    val binding by viewBinding(FragmentSearchEventsBinding::bind)
    val viewModel: SearchEventsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    @JvmField
    var eventsAdapter: EventsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hands loadNextPage to the shared list adapter for further pages.
        eventsAdapter = eventListAdapter(mainViewModel, viewModel::loadNextPage)
        binding.recyclerView.adapter = eventsAdapter
        binding.back.setOnClickListener { findNavController().popBackStack() }
        binding.scrollToTop.setOnClickListener(ViewClickDispatcher(this, 2))
        binding.searchBar.doAfterTextChanged { viewModel.query.value = it?.toString() }
        // Runs after the text listener is attached, so a passed query reaches the view model; it
        // is skipped when the fragment is restored.
        if (savedInstanceState == null) arguments?.getString("query")?.let { binding.searchBar.setText(it) }
        // notifyObservers re-emits the unchanged query to its observers, including the debounced
        // source the view model listens to.
        binding.swipeRefresh.setOnRefreshListener { viewModel.query.notifyObservers() }
        viewModel.events.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 2))
        viewModel.isLoading.observe(viewLifecycleOwner, DispatchingObserver(this, 3))
        mainViewModel.lastUpdated.observe(viewLifecycleOwner) { viewModel.query.notifyObservers() }
    }
}
