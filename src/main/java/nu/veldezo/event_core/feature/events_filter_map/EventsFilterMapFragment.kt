/*
 * Shows the filtered events as markers on a map, backed by an activity-scoped view model. Typing
 * in the search bar updates its query, and tapping a marker opens the event detail sheet. The
 * camera is fitted around all located events whenever the list changes or the filter sheet asks
 * for a refresh. Events that arrive before the map is ready are drawn when the map callback runs.
 */
package nu.veldezo.event_core.feature.events_filter_map

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.observers.DispatchingObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import util.Dimensions

@AndroidEntryPoint
class EventsFilterMapFragment : Hilt_EventsFilterMapFragment(R.layout.fragment_events_filter_map) {

    val binding by viewBinding(FragmentEventsFilterMapBinding::bind)
    val viewModel: EventsFilterMapViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private var googleMap: GoogleMap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.map.getMapAsync { map ->
            googleMap = map
            map.setOnMarkerClickListener { marker ->
                findNavController().navigate(R.id.eventDetailBottomSheetFragment, bundleOf("eventId" to marker.tag))
                true
            }
            // Draws events that loaded before the map was ready, because showEvents does nothing
            // without a map.
            viewModel.events.value?.let(::showEvents)
        }
        binding.back.setOnClickListener { findNavController().popBackStack() }
        // Every edit updates the query immediately.
        binding.searchBar.doAfterTextChanged { viewModel.query.value = it?.toString() }
        binding.filterButton.setOnClickListener { findNavController().navigate(R.id.eventFilterBottomSheetFragment) }
        binding.countBar.root.setOnClickListener { findNavController().navigate(R.id.eventsListFragment) }
        viewModel.events.observe(viewLifecycleOwner, ::showEvents)
        viewModel.count.observe(viewLifecycleOwner, DispatchingObserver(this, 1))
        mainViewModel.savedEventChanged.observeEvent(viewLifecycleOwner, FragmentObserver(this, 3)::onChanged)
        // The filter sheet asks for a refresh when the user wants to see the filtered events
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Long>("refresh")
            ?.observe(viewLifecycleOwner) { viewModel.events.value?.let(::fitCamera) }
    }

    private fun showEvents(events: List<Event>) {
        // Without a map this does nothing; the map callback draws the events later.
        val map = googleMap ?: return
        // Clearing first removes markers for events that are no longer in the list.
        map.clear()
        // Events without coordinates get no marker; each marker is tagged with its event id for
        // the click handler.
        events.forEach { event -> event.location?.let { map.addMarker(MarkerOptions().position(it).title(event.name))?.tag = event.id } }
        fitCamera(events)
    }

    private fun fitCamera(events: List<Event>) {
        // When no event has a location, the return inside ifEmpty leaves fitCamera and the camera
        // stays where it is.
        val points = events.mapNotNull { it.location }.ifEmpty { return }
        val bounds = points.fold(LatLngBounds.builder()) { builder, point -> builder.include(point) }.build()
        // Pads the bounds by 48 dp on every side; a single located event gives bounds of zero
        // size, so the camera zooms in as far as the map allows.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Dimensions.dpToPx(48)))
    }
}
