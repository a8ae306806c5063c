/*
 * Sets the active event. The view model takes the event from the navigation arguments or loads it
 * from the repository; the fragment stores it in ActiveEventStore and marks eventChanged on the
 * activity-wide MainViewModel so other screens can react.
 */
package nu.veldezo.event_core.feature.event

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import repository.EventRepository
import result.dataOrNull
import store.ActiveEventStore

@AndroidEntryPoint
class EventFragment : Hilt_EventFragment(R.layout.fragment_event) {

    private val viewModel: EventViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            ActiveEventStore.select(event)
            mainViewModel.eventChanged.value = true
        }
    }
}

class EventViewModel @Inject constructor(handle: SavedStateHandle, eventRepository: EventRepository) : ViewModel() {
    /**
     * Uses the Event object passed in the arguments first and fetches by eventId only when it is
     * absent, using -1 if no id was given; a failed fetch emits nothing, so the active event stays
     * as it was.
     */
    val event = liveData {
        (handle.get<Event>("event") ?: eventRepository.getEvent(handle["eventId"] ?: -1L).dataOrNull())?.let { emit(it) }
    }
}
