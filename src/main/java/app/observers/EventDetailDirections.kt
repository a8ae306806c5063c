/*
 * Navigation directions for the event-detail-to-event action, passing the event id under the key
 * eventId.
 */
package app.observers

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

class EventDetailDirections(private val eventId: Long) : NavDirections {
    override fun getActionId() = R.id.action_eventDetail_to_eventFragment
    override fun getArguments() = bundleOf("eventId" to eventId)
}
