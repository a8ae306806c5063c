/*
 * Navigation directions from the ranking list to the ranking search screen, passing the race id
 * and ranking id as Longs under the keys raceId and rankingId.
 */
package app.ranking.ui

import android.os.Bundle
import events.tracx.halvemarathonrotterdam.R

data class SearchRankingNavAction(
    val raceId: Long,
    val rankingId: Long,
) : androidx.navigation.NavDirections {

    override fun getActionId(): Int {
        return R.id.action_ranking_list_to_searchRankingFragment
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("raceId", this.raceId)
        result.putLong("rankingId", this.rankingId)
        return result
    }

    /**
     * Prints the navigation action's name rather than this class's name.
     */
    override fun toString(): String {
        return "ActionRankingListToSearchRankingFragment(raceId=$raceId, rankingId=$rankingId)"
    }
}
