/*
 * Click listener that passes the captured GPS setup state to the fragment's onActionClicked; the
 * clicked view is ignored.
 */
package dialog

import android.view.View
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel.ProfileSetupGpsState

class GpsActionClickListener(private val state: ProfileSetupGpsState, private val fragment: ProfileSetupGpsFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.onActionClicked(state)
}
