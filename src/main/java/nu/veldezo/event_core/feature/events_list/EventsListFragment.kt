/*
 * Lists the events of the activity-scoped EventsFilterMapViewModel, so it shows what the filter
 * sheet and search produced. Pull-to-refresh and every change of lastUpdated rerun searchEvents
 * with the current query and filter.
 */
package nu.veldezo.event_core.feature.events_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import eventlist.eventListAdapter
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentEventsListBinding
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class EventsListFragment : Hilt_EventsListFragment(R.layout.fragment_events_list) {

    val binding by viewBinding(FragmentEventsListBinding::bind)
    private val viewModel: EventsFilterMapViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = eventListAdapter(mainViewModel)
        binding.recycler.adapter = adapter
        binding.back.setOnClickListener { findNavController().popBackStack() }
        // Passes the stored query; searchEvents reads the filter itself.
        binding.refreshLayout.setOnRefreshListener { viewModel.searchEvents(viewModel.query.value) }
        viewModel.events.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.isLoading.observe(viewLifecycleOwner, FragmentObserver(this, 6))
        // LiveData hands an already set value to a new observer, so this also reloads whenever the
        // view is created after a save has set lastUpdated.
        mainViewModel.lastUpdated.observe(viewLifecycleOwner) { viewModel.searchEvents(viewModel.query.value) }
    }
}
