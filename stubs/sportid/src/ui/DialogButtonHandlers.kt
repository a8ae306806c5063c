// Stand-in for the sign-in SDK's (nu.veldezo.sportid) action dialog button handlers.
package ui

import android.app.Dialog
import android.view.View
import dialog.ActionDialogBuilder

/** Each closes [dialog], then runs its button's action ([kind] names the button, unused). */
class ClickHandler(private val builder: ActionDialogBuilder, private val dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, builder.firstAction)
}

class TapHandler(private val builder: ActionDialogBuilder, private val dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, builder.secondAction)
}

class ViewClickHandler(private val builder: ActionDialogBuilder, private val dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, builder.thirdAction)
}

class ButtonClickHandler(private val builder: ActionDialogBuilder, private val dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, builder.cancelAction)
}

class PressHandler(@Suppress("UNUSED_PARAMETER") builder: ActionDialogBuilder, private val dialog: Dialog, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = close(dialog, null)
}

private fun close(dialog: Dialog, action: (() -> Unit)?) {
    dialog.dismiss()
    action?.invoke()
}
