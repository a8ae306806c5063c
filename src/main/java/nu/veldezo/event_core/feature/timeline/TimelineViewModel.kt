/*
 * Loads the active event's timeline when created, appends further pages on request, and raises two
 * once-only prompts: an image overlay the first time each event's timeline loads, and a
 * switch-event discovery hint the first time at all. The initial load and loadPage share the
 * pagination state, and loadPage uses its ongoing flag to keep page loads from overlapping. Click
 * tracking goes to the injected analytics tracker.
 */
package nu.veldezo.event_core.feature.timeline

import preferences.defaultPreferences
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.shared.data.model.Pagination
import prefs.EventPreferences
import repository.EventRepository
import result.dataOrNull
import store.ActiveEventStore

class TimelineViewModel @Inject constructor(private val eventRepository: EventRepository, @JvmField val analytics: Analytics) : BaseViewModel() {

    /**
     * Set by the first load and replaced by every loaded page; while it is null, loadPage runs
     * with no overlap guard.
     */
    var pagination: Pagination? = null

    val timeline = MutableLiveData<Timeline>()

    val showImageOverlay = EventLiveData<Boolean>()

    val showSwitchEventDiscovery = EventLiveData<Boolean>()

    init {
        viewModelScope.launch {
            val eventId = ActiveEventStore.getEventId()
            eventRepository.getTimeline(eventId).dataOrNull()?.let {
                pagination = it.pagination
                timeline.value = it
                // Ids of events whose overlay was already shown; the id is stored before the value
                // is emitted, so the overlay appears once per event.
                val shown = EventPreferences.getEventIds()
                if (eventId !in shown) {
                    EventPreferences.setEventIds(shown + eventId)
                    showImageOverlay.value = true
                }
            }
            // Runs whether or not the timeline loaded; the flag is stored as the hint is emitted,
            // so the hint is raised at most once.
            if (!defaultPreferences.getBoolean(KEY_DISCOVERY_SHOWN, false)) {
                defaultPreferences.edit().putBoolean(KEY_DISCOVERY_SHOWN, true).apply()
                showSwitchEventDiscovery.value = true
            }
        }
    }

    suspend fun loadPage(url: String) {
        // Skips while a page load runs. A failed load clears the flag. A successful load replaces
        // the Pagination object, so the next call checks the new object's own flag.
        if (pagination?.ongoing == true) return
        pagination?.ongoing = true
        eventRepository.getTimelinePage(url).dataOrNull()?.let { page ->
            pagination = page.pagination
            // Appends the page's updates to the current ones, e.g. 10 shown plus 10 loaded gives
            // 20; with no timeline yet, the page itself becomes the timeline.
            timeline.value = timeline.value?.let { it.copy(updates = it.updates + page.updates) } ?: page
        } ?: run { pagination?.ongoing = false }
    }

    fun trackParticipantStartedClick() = analytics.tracker.track(AnalyticsEvent("timeline_click_participant_started", AnalyticsParams.Default()))

    fun logUpdateClick(id: Long, title: String?) =
        analytics.tracker.track(AnalyticsEvent("timeline_click_update", AnalyticsParams.Shortcut(id, title)))

    private companion object {
        const val KEY_DISCOVERY_SHOWN = "switch_event_discovery_shown"
    }
}
