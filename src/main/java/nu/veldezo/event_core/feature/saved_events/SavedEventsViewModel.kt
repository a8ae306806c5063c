/*
 * Loads the user's saved events page by page from EventRepository and exposes the list, its total
 * count and the loading state as LiveData. savedEvents mirrors the list stored by the DAO. refresh
 * writes the first page into it directly, while loadMore appends later pages through the DAO.
 * pagination carries the next-page link between calls.
 */
package nu.veldezo.event_core.feature.saved_events

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import result.dataOrNull
import javax.inject.Inject

@HiltViewModel
class SavedEventsViewModel @Inject constructor(
    private val eventRepository: EventRepository
) : BaseViewModel() {

    @JvmField
    var pagination: Pagination? = null

    private val _eventsAmount = MutableLiveData<Int>()
    val eventsAmount: MutableLiveData<Int> = _eventsAmount

    // Mirrors the saved events kept by the repository
    val savedEvents = MediatorLiveData<List<Event>>().apply {
        addSource(eventRepository.savedEventDao.getAll()) { value = it }
    }

    // Reloads the saved events from the start
    fun refresh() {
        viewModelScope.launch {
            startLoading()
            // Clearing this first makes loadMore return early while the refresh is in flight; if
            // the refresh yields no data, paging stays off.
            pagination = null
            eventRepository.refreshSavedEvents()
                .dataOrNull()?.let { page ->
                    pagination = page.pagination
                    // Uses the server total when present, so a total of 42 with 10 items shows 42;
                    // without pagination it shows 10.
                    _eventsAmount.value = page.pagination?.total ?: page.items.size
                    savedEvents.value = page.items
                }
            stopLoading()
        }
    }

    fun loadMore() {
        // Returns when there is no next link or a load is marked ongoing, so repeated end-of-list
        // callbacks do not start duplicate requests.
        val next = pagination?.links?.next?.takeIf { pagination?.ongoing != true } ?: return
        pagination?.ongoing = true
        viewModelScope.launch {
            eventRepository.getEventsPage(next).dataOrNull()?.let { page ->
                pagination = page.pagination
                // With 10 stored and 10 new items, 20 are written to the DAO, and they reach
                // observers through the savedEvents source.
                eventRepository.savedEventDao.setAll(savedEvents.value.orEmpty() + page.items)
            }
        }
    }
}
