/*
 * Navigation target from the timetable to the map, carrying the race and event ids as the raceId
 * and eventId bundle arguments.
 */
package timetable

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

class TimetableMapDirections(private val raceId: Long, private val eventId: Long) : NavDirections {
    override fun getActionId() = R.id.action_timetable_to_map
    override fun getArguments() = bundleOf("raceId" to raceId, "eventId" to eventId)
}
