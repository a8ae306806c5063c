/*
 * Dialog listener that opens profile setup through the fragment's nav controller with
 * navigateSafe, whichever button was pressed.
 */
package participantdetail

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import events.tracx.halvemarathonrotterdam.R
import navigation.navigateSafe
import route.NavAction

class CreateProfileClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) =
        fragment.findNavController().navigateSafe(NavAction(R.id.action_participant_detail_to_profile_setup))
}
