/*
 * Navigation arguments for the race list sheet, read from a Bundle; a missing selectedRaceId
 * becomes -1.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import androidx.navigation.NavArgs

class RaceListBottomSheetFragmentArgs(@JvmField val selectedRaceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RaceListBottomSheetFragmentArgs(bundle.getLong("selectedRaceId", -1L))
    }
}
