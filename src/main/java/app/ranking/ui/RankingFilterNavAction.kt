package app.ranking.ui

import android.os.Bundle
import events.tracx.halvemarathonrotterdam.R

/**
 * Carries the ranking id as a Long argument under "rankingId".
 */
data class RankingFilterNavAction(val rankingId: Long) : d1.v_2 {

    override fun b(): Int {
        return R.id.action_ranking_list_to_rankingFilterFragment
    }

    override fun a(): Bundle {
        val result = Bundle()
        result.putLong("rankingId", this.rankingId)
        return result
    }

    /**
     * Label uses the action name rather than this class name.
     */
    override fun toString(): String {
        return "ActionRankingListToRankingFilterFragment(rankingId=$rankingId)"
    }
}
