/*
 * Navigation arguments read from a bundle. selectedFilterId comes from the "rankingId" key, and a
 * missing key gives 0.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchRankingArgs(val raceId: Long, val selectedFilterId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchRankingArgs(bundle.getLong("raceId"), bundle.getLong("rankingId"))
    }
}
