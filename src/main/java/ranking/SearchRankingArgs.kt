package ranking

import android.os.Bundle
import androidx.navigation.NavArgs

/** SearchRankingFragment's arguments (Safe Args' class, by hand): the race, and the ranking whose filter the search keeps. */
data class SearchRankingArgs(val raceId: Long, val selectedFilterId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchRankingArgs(bundle.getLong("raceId"), bundle.getLong("rankingId"))
    }
}
