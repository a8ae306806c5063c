/*
 * Reads the eventId argument from a bundle; a missing key gives 0, because Bundle.getLong defaults
 * to 0.
 */
package nu.veldezo.event_core.feature.event_detail

import android.os.Bundle
import androidx.navigation.NavArgs

class EventDetailBottomSheetFragmentArgs(@JvmField val eventId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = EventDetailBottomSheetFragmentArgs(bundle.getLong("eventId"))
    }
}
