/*
 * Navigation directions from the ranking list to the ranking filter screen, passing the ranking id
 * as a Long under the key rankingId.
 */
package app.ranking.ui

import android.os.Bundle
import events.tracx.halvemarathonrotterdam.R

data class RankingFilterNavAction(val rankingId: Long) : androidx.navigation.NavDirections {

    override fun getActionId(): Int {
        return R.id.action_ranking_list_to_rankingFilterFragment
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("rankingId", this.rankingId)
        return result
    }

    /**
     * Prints the navigation action's name rather than this class's name.
     */
    override fun toString(): String {
        return "ActionRankingListToRankingFilterFragment(rankingId=$rankingId)"
    }
}
