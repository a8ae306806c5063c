package dialog

import android.view.View
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel.ProfileSetupGpsState

class SkipClickListener(
    private val state: ProfileSetupGpsState,
    private val fragment: ProfileSetupGpsFragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = fragment.onActionClicked(state)
}
