package nu.veldezo.event_core.feature.event

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Event
import repository.EventRepository
import result.dataOrNull
import store.ActiveEventStore

/** The event page: makes the event (argument `event`, else loaded by `eventId`) the active one and shows its home. */
@AndroidEntryPoint
class EventFragment : Hilt_EventFragment(R.layout.fragment_event) {

    private val viewModel: EventViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.event.observe(viewLifecycleOwner) { event ->
            ActiveEventStore.select(event)
            findNavController().navigate(R.id.explore, null, navOptions { popUpTo(R.id.explore) { inclusive = true } })
        }
    }
}

/** The event the page opens. */
class EventViewModel @Inject constructor(handle: SavedStateHandle, eventRepository: EventRepository) : ViewModel() {
    val event = liveData {
        (handle.get<Event>("event") ?: eventRepository.getEvent(handle["eventId"] ?: -1L).dataOrNull())?.let { emit(it) }
    }
}
