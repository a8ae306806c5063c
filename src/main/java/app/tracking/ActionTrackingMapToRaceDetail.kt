/*
 * Navigation directions for the action from the tracking map to race detail. They pass the race id
 * as a Long under the key "raceId".
 */
package app.tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

data class ActionTrackingMapToRaceDetail(val raceId: Long) : NavDirections {

    override fun getActionId(): Int =
        R.id.action_tracking_map_to_race_detail

    override fun getArguments(): Bundle =
        Bundle().apply {
            putLong("raceId", raceId)
        }
}
