package eventlist

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import result.dataOrNull
import results.RequestResult

/** A paged events list: [events] holds the pages loaded so far, [pagination] the paging of the last one. */
abstract class EventPagesViewModel(protected val eventRepository: EventRepository) : BaseViewModel() {
    @JvmField
    var pagination: Pagination? = null

    /** The load under way; a new first page cancels it. */
    @JvmField
    var searchJob: Job? = null

    val events = MediatorLiveData<List<Event>>()

    /** Loads the first page that [request] returns, in place of the list. */
    fun load(request: suspend () -> RequestResult<PagedCollection<Event>>) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch { append(emptyList(), request) }
    }

    /** Adds the next page, if there is one and no load is under way. */
    fun loadNextPage() {
        val next = pagination?.links?.next ?: return
        if (searchJob?.isActive == true) return
        searchJob = viewModelScope.launch { append(events.value.orEmpty()) { eventRepository.getEventsPage(next) } }
    }

    protected suspend fun append(before: List<Event>, request: suspend () -> RequestResult<PagedCollection<Event>>) {
        startLoading()
        try {
            request().dataOrNull()?.let { page ->
                pagination = page.pagination
                events.value = before + page.items
            }
        } finally {
            stopLoading()
        }
    }
}
