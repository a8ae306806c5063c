package nu.veldezo.event_core.feature.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.Event
import repository.EventRepository
import result.dataOrNull

/** The activity-scoped state that the screens share. */
class MainViewModel @Inject constructor(private val eventRepository: EventRepository) : ViewModel() {

    /** The id of the nav destination on screen. */
    val currentFragment = MutableLiveData<Int>()

    /** The time the saved events last changed. */
    val lastUpdated = MutableLiveData<Long>()

    /** Each event whose saved state changed, as the server now has it. */
    val savedEventChanged = EventLiveData<Event>()

    /** Saves the event, or unsaves it when it is saved. */
    fun toggleSavedEvent(event: Event) {
        viewModelScope.launch {
            eventRepository.setSaved(event, !event.saved).dataOrNull()?.let {
                savedEventChanged.value = it
                lastUpdated.value = System.currentTimeMillis()
            }
        }
    }
}
