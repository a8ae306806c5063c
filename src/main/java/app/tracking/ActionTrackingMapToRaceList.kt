/*
 * Navigation directions for the action from the tracking map to the race list. They pass the
 * selected race id as a Long under the key "selectedRaceId".
 */
package app.tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

data class ActionTrackingMapToRaceList(val selectedRaceId: Long) : NavDirections {

    override fun getActionId(): Int =
        R.id.action_tracking_map_to_race_list

    override fun getArguments(): Bundle =
        Bundle().apply {
            putLong("selectedRaceId", selectedRaceId)
        }
}
