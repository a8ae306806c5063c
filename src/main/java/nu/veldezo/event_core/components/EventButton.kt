/*
 * A Material button that takes its background tint and text colour from the active event when it
 * is created; setIcon also accepts a drawable resource id.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import store.ActiveEventStore

class EventButton(context: Context, attrs: AttributeSet? = null) : MaterialButton(context, attrs) {

    init {
        // A ColorStateList uses the first state set that matches, so disabled buttons get the
        // fixed tint and the empty set gives every other state the event colour.
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
        backgroundTintList = ColorStateList(states, intArrayOf(0x1F000000, ActiveEventStore.primaryColor()))
        setTextColor(ActiveEventStore.buttonTextColor())
    }

    /**
     * A null id clears the icon.
     */
    fun setIcon(icon: Int?) = setIcon(icon?.let { AppCompatResources.getDrawable(context, it) })
}
