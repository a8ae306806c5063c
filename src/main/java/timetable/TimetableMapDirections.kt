package timetable

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

/** From the timetable to the event's map, on race [raceId] (-1: all races) of event [eventId]. */
class TimetableMapDirections(private val raceId: Long, private val eventId: Long) : NavDirections {
    override fun getActionId() = R.id.action_timetable_to_map
    override fun getArguments() = bundleOf("raceId" to raceId, "eventId" to eventId)
}
