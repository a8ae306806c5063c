/*
 * Bottom sheet for editing the event filter that the events screens share. It uses the
 * activity-scoped EventsFilterMapViewModel, so every change it writes to filter also reaches that
 * model's events mediator. The adapter reports each edited state back as a whole, the reset button
 * restores a default EventFilterState, and the show button sets done, which two observers handle.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.AndroidEntryPoint
import eventfilter.EventFilterAdapter
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import filters.EventFilterState
import fragmentsupport.FragmentObserver
import javax.inject.Inject
import navigation.lazyNavigator
import network.ApiService
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.FragmentEventFilterBinding
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel
import observers.SwitchObserver
import scopes.lazyRefreshTrigger

@AndroidEntryPoint
class EventFilterBottomSheetFragment : Hilt_EventFilterBottomSheetFragment(R.layout.fragment_event_filter) {

    @Inject
    lateinit var dependency: ApiService

    val binding by viewBinding(FragmentEventFilterBinding::bind)
    private val viewModel: EventsFilterMapViewModel by activityViewModels()
    lateinit var adapter: EventFilterAdapter

    @JvmField
    val refreshTrigger = lazyRefreshTrigger(this)

    @JvmField
    val navigator = lazyNavigator()

    private val done = MutableLiveData<Boolean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Offers every Sport value; each callback replaces the shared filter as a whole rather
        // than patching it.
        adapter = EventFilterAdapter(childFragmentManager, Sport.values().toList(), expandable = true) { viewModel.filter.value = it }
        binding.recycler.adapter = adapter
        binding.reset.setOnClickListener { viewModel.filter.value = EventFilterState() }
        binding.showButton.setOnClickListener { done.value = true }
        viewModel.filter.observe(viewLifecycleOwner, SwitchObserver(this, 3))
        // done belongs to this sheet alone, so a new sheet starts with no value.
        done.observe(viewLifecycleOwner, FragmentObserver(this, 5))
        done.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 1))
    }
}
