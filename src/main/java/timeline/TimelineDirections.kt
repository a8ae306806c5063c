/*
 * Extension helpers that turn timeline data into navigation targets, plus a helper that wraps page
 * loading as a coroutine block for the timeline view model.
 */
package timeline

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.timeline.TimelineViewModel
import route.NavAction
import route.ParticipantDetailDirections
import store.ActiveEventStore

/**
 * An unknown type gives null, so callers must handle a shortcut with no destination. The program
 * case reads the active event id at the moment of the call.
 */
fun ListShortcut.directions(): NavDirections? = when (type) {
    "program" -> NavAction(R.id.action_timeline_to_timetableFragment, bundleOf("eventId" to ActiveEventStore.getEventId()))
    "selfie" -> NavAction(R.id.action_timeline_to_selfieFragment)
    "contact", "custom" -> NavAction(R.id.action_timeline_to_shortcutDetailBottomSheetFragment, bundleOf("shortcut" to this))
    else -> null
}

fun Participant.directions(): NavDirections = ParticipantDetailDirections(id, eventId)

/**
 * Returns a block rather than loading at once; the page loads only when a coroutine scope runs it.
 */
fun fetchNextPage(viewModel: TimelineViewModel, url: String): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.loadPage(url) }
