/*
 * Navigation requests from the saved events screen: back to the events list, or into a single
 * event's detail screen.
 */
package nu.veldezo.event_core.feature.saved_events

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.data.model.Event
import savedevents.SavedEventsDirections

object SavedEventsFragmentDirections {
    fun actionSavedEventsFragmentToEventsFragment(): NavDirections = SavedEventsDirections(null, -1L)

    fun actionSavedEventsFragmentToEventDetailFragment(event: Event): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_savedEventsFragment_to_eventDetailFragment
        // Only the event id is passed; the detail screen gets nothing else from the Event.
        override fun getArguments() = bundleOf("eventId" to event.id)
    }
}
