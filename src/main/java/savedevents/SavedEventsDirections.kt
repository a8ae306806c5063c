/*
 * Navigation from saved events to the events screen, passing a nullable query and the event id as
 * bundle arguments.
 */
package savedevents

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

class SavedEventsDirections(private val query: String?, private val eventId: Long) : NavDirections {
    override fun getActionId() = R.id.action_savedEventsFragment_to_eventsFragment
    override fun getArguments() = bundleOf("query" to query, "eventId" to eventId)
}
