package app.tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

data class ActionTrackingMapToRaceList(val selectedRaceId: Long) : NavDirections {

    override val actionId: Int
        get() = R.id.action_tracking_map_to_race_list

    override val arguments: Bundle
        get() = Bundle().apply {
            // "selectedRaceId" must match the destination's argument name, or the value is not
            // found there.
            putLong("selectedRaceId", selectedRaceId)
        }
}
