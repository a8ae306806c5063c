package nu.veldezo.event_core.feature.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import result.dataOrNull
import results.RequestResult
import store.ActiveEventStore

class NotificationsViewModel @Inject constructor(private val eventRepository: EventRepository) : BaseViewModel() {

    @JvmField
    var pagination: Pagination? = null

    val notifications = MutableLiveData<List<Notification>>()

    init {
        load { eventRepository.getNotifications(ActiveEventStore.getEventId()) }
    }

    fun loadNextPage() {
        val next = pagination?.links?.next?.takeIf { pagination?.ongoing != true } ?: return
        pagination?.ongoing = true
        load { eventRepository.getNotificationsPage(next) }
    }

    private fun load(request: suspend () -> RequestResult<PagedCollection<Notification>>) {
        viewModelScope.launch {
            val first = pagination == null
            request().dataOrNull()?.let { page ->
                pagination = page.pagination
                notifications.value = (if (first) emptyList() else notifications.value.orEmpty()) + page.items
            }
        }
    }
}
