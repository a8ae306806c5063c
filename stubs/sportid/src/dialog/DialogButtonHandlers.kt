// Stand-in for the sign-in SDK's (nu.veldezo.sportid) action dialog button handlers.
package dialog

import android.app.Dialog
import android.view.View

/** Each closes [dialog], then runs its button's action. */
class FirstButtonClickListener(private val builder: ActionDialogBuilder, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, builder.firstAction)
}

class SecondButtonClickListener(private val builder: ActionDialogBuilder, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, builder.secondAction)
}

class ThirdButtonClickListener(private val builder: ActionDialogBuilder, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, builder.thirdAction)
}

class CancelButtonClickListener(private val builder: ActionDialogBuilder, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, builder.cancelAction)
}

class CloseButtonClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, null)
}

private fun close(dialog: Dialog, action: (() -> Unit)?) {
    dialog.dismiss()
    action?.invoke()
}
