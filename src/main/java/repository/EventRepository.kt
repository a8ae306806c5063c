/*
 * Wraps the event API calls in safeApiCall, so each returns a result object instead of throwing,
 * and keeps the saved events in memory as LiveData. List-valued search filters are joined with
 * commas, and dates are sent as ZonedDateTime.toString() text; a null filter stays null.
 * Refreshing saved events replaces the in-memory list only on success. Toggling an event merges
 * the server's returned event into that list, and a failed toggle leaves the list unchanged.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.ZonedDateTime
import network.ApiService
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import network.safeApiCall
import result.dataOrNull

class EventRepository(private val api: ApiService) {
    val savedEventDao = SavedEventDao()

    suspend fun searchEvents(
        query: String? = null,
        sports: List<Sport>? = null,
        country: String? = null,
        distances: List<Int>? = null,
        states: List<RaceState>? = null,
        from: ZonedDateTime? = null,
        to: ZonedDateTime? = null,
    ) = safeApiCall {
        api.events(query, sports?.joinToString(","), country, distances?.joinToString(","), states?.joinToString(","), from?.toString(), to?.toString())
    }

    suspend fun getEventsPage(url: String) = safeApiCall { api.eventsPage(url) }

    suspend fun getEvent(id: Long) = safeApiCall { api.event(id) }

    suspend fun refreshSavedEvents() = safeApiCall { api.savedEvents() }.also { it.dataOrNull()?.let { page -> savedEventDao.setAll(page.items) } }

    suspend fun setSaved(event: Event, saved: Boolean) =
        safeApiCall { if (saved) api.saveEvent(event.id) else api.unsaveEvent(event.id) }.also { it.dataOrNull()?.let(savedEventDao::update) }

    suspend fun getTimeline(eventId: Long) = safeApiCall { api.timeline(eventId) }

    suspend fun getTimelinePage(url: String) = safeApiCall { api.timelinePage(url) }

    suspend fun getNotifications(eventId: Long) = safeApiCall { api.notifications(eventId) }

    suspend fun getNotificationsPage(url: String) = safeApiCall { api.notificationsPage(url) }

    suspend fun getSponsors(eventId: Long) = safeApiCall { api.sponsors(eventId) }
}

class SavedEventDao {
    private val events = MutableLiveData<List<Event>>(emptyList())

    fun getAll(): LiveData<List<Event>> = events

    fun setAll(list: List<Event>) {
        events.value = list
    }

    fun update(event: Event) {
        // Removes any entry with the same id, then appends the returned event only if it is still
        // saved. For example, unsaving id 7 removes it, while saving id 7 moves it to the end.
        events.value = events.value.orEmpty().filter { it.id != event.id } + listOfNotNull(event.takeIf { it.saved })
    }
}
