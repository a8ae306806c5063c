package racelist

import android.os.Bundle
import androidx.navigation.NavArgs

class RaceListState(@JvmField val selectedRaceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RaceListState(bundle.getLong("selectedRaceId", -1L))
    }
}
