/*
 * Does the same as LiveTrackingButtonBinder: it sets the live-tracking label on a given button,
 * tints text and background with the active event's primary color, and routes clicks to onClick
 * through the host holder's bindViewClick.
 */
package app.ui.holders

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import events.tracx.halvemarathonrotterdam.R
import store.ActiveEventStore
import util.bindViewClick
import util.colorStateList

class LiveTrackingButtonBinderAlt(
    private val host: RecyclerView.ViewHolder,
    private val onClick: (Int) -> Unit,
) : (AppCompatButton) -> Unit {

    override fun invoke(button: AppCompatButton) {
        button.apply {
            setText(R.string.general_live_tracking)
            setTextColor(ActiveEventStore.primaryColor().colorStateList())
            backgroundTintList = ActiveEventStore.primaryColor().colorStateList()
            host.bindViewClick(this, onClick)
        }
    }
}
