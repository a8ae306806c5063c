// Stand-in for the sign-in SDK's (nu.veldezo.sportid) action dialog builder.
package dialog

import android.content.Context
import android.view.LayoutInflater
import nu.veldezo.sportid.databinding.SportidDialogActionBinding

/** The parts of an action dialog: its views and the actions of its buttons (FragmentActionObserver fills them). */
class ActionDialogBuilder(@JvmField val context: Context) {
    @JvmField val binding = SportidDialogActionBinding.inflate(LayoutInflater.from(context))
    @JvmField var firstAction: (() -> Unit)? = null
    @JvmField var secondAction: (() -> Unit)? = null
    @JvmField var thirdAction: (() -> Unit)? = null
    @JvmField var cancelAction: (() -> Unit)? = null
}
