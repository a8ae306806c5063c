/*
 * Navigation directions from the ranking list to the race list, passing the selected race id as a
 * Long under the key selectedRaceId.
 */
package app.ranking.ui

import android.os.Bundle
import events.tracx.halvemarathonrotterdam.R

data class RaceListNavAction(val selectedRaceId: Long) : androidx.navigation.NavDirections {

    override fun getActionId(): Int {
        return R.id.action_ranking_list_to_race_list
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("selectedRaceId", this.selectedRaceId)
        return result
    }

    /**
     * Prints the navigation action's name rather than this class's name.
     */
    override fun toString(): String {
        return "ActionRankingListToRaceList(selectedRaceId=$selectedRaceId)"
    }
}
