/*
 * Event search built on the paged event model: query changes, debounced by 300 ms, feed the events
 * list.
 */
package nu.veldezo.event_core.feature.events_search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eventlist.EventPagesViewModel
import extensions.debounce
import javax.inject.Inject
import observers.SwitchObserver
import repository.EventRepository

class SearchEventsViewModel @Inject constructor(eventRepository: EventRepository) : EventPagesViewModel(eventRepository) {
    val query = MutableLiveData<String?>()

    init {
        events.addSource(query.debounce(viewModelScope, 300), SwitchObserver(this, 4))
    }

    /**
     * Appends to an empty list, so the first page of results replaces whatever was shown.
     */
    suspend fun search(query: String) = append(emptyList()) { eventRepository.searchEvents(query) }

    fun clearSearch() {
        searchJob?.cancel()
        pagination = null
        events.value = emptyList()
    }
}
