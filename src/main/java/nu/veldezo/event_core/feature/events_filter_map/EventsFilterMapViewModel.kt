/*
 * Backs the filtered event screens: it holds a search query, a filter state and the resulting
 * events with their count. searchEvents cancels any running search and launches load. load fetches
 * the first page, follows each next link until none is left, and only then publishes the whole
 * list. The events mediator listens to query and filter, but LiveData forwards those changes only
 * while events itself has an active observer.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import filters.EventFilterState
import fragmentsupport.FragmentObserver
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import observers.SwitchObserver
import repository.EventRepository
import result.dataOrNull

class EventsFilterMapViewModel @Inject constructor(private val eventRepository: EventRepository) : BaseViewModel() {
    val query = MutableLiveData<String?>()
    val filter = MutableLiveData(EventFilterState())

    val count = MutableLiveData<Int>()

    @JvmField
    var searchJob: Job? = null

    @JvmField
    val events = MediatorLiveData<List<Event>>().apply {
        addSource(query, SwitchObserver(this@EventsFilterMapViewModel, 2))
        addSource(filter, FragmentObserver(this@EventsFilterMapViewModel, 4))
    }

    fun searchEvents(query: String?) {
        // Cancelling first keeps a slower, older search from overwriting newer results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { load(query, filter.value ?: EventFilterState()) }
    }

    suspend fun load(query: String?, state: EventFilterState) {
        startLoading()
        eventRepository.searchEvents(
            query, state.sports, state.country?.code, state.distance?.let { (it.first()..it.last()).toList() }, state.races,
            state.dateRange?.startTime, state.dateRange?.endTime,
        ).dataOrNull()?.let { page ->
            var items = page.items
            var next = page.pagination?.links?.next
            // A failed page gives null, which ends the loop with the pages gathered so far.
            while (next != null) {
                val more = eventRepository.getEventsPage(next).dataOrNull()
                items = items + more?.items.orEmpty()
                next = more?.pagination?.links?.next
            }
            events.value = items
            count.value = page.pagination?.total ?: page.items.size
        }
        stopLoading()
    }
}
