/*
 * Loads events page by page into events. load cancels any running job and fetches a first page
 * onto an empty list, while loadNextPage follows the stored pagination's next link and appends to
 * the current list. Both go through append, which wraps the request in startLoading and
 * stopLoading. When the result has data, append stores its pagination and publishes the earlier
 * items followed by the page's items; a result without data leaves both unchanged.
 */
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

abstract class EventPagesViewModel(protected val eventRepository: EventRepository) : BaseViewModel() {
    @JvmField
    var pagination: Pagination? = null

    @JvmField
    var searchJob: Job? = null

    val events = MediatorLiveData<List<Event>>()

    fun load(request: suspend () -> RequestResult<PagedCollection<Event>>) {
        // Cancelling first keeps an older request from appending its page after the new first page
        // has arrived.
        searchJob?.cancel()
        searchJob = viewModelScope.launch { append(emptyList(), request) }
    }

    fun loadNextPage() {
        // No pagination yet, or no next link on the last page, means there is nothing to fetch.
        val next = pagination?.links?.next ?: return
        // Any active job blocks this call, whether it is a first load or an earlier page, so the
        // same next link is not fetched twice.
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
