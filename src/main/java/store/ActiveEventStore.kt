/*
 * Tracks the active event in LiveData, saves its id in preferences and derives theme colours from
 * that event. The id comes from the loaded event if there is one, then from the saved id, then
 * from Constants.DEFAULT_ID. init must run before any colour method, since they read the resources
 * it stores.
 */
package store

import preferences.defaultPreferences
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.MutableLiveData
import app.di.Constants
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.data.model.Event

object ActiveEventStore {
    private const val KEY_EVENT_ID = "active_event_id"
    private lateinit var resources: Resources

    @JvmField
    val event = MutableLiveData<Event>()

    fun init(context: Context) {
        resources = context.resources
        // Clears the event, so ids fall back to the saved value until select runs.
        event.value = null
    }

    fun getEventId(): Long = event.value?.id ?: defaultPreferences.getLong(KEY_EVENT_ID, Constants.DEFAULT_ID)

    fun activeEventId() = getEventId()

    fun select(selected: Event) {
        defaultPreferences.edit().putLong(KEY_EVENT_ID, selected.id).apply()
        event.value = selected
    }

    fun isSettingsEnabled(): Boolean = event.value?.settingsEnabled == true

    /**
     * The event's colour string must be one Color.parseColor accepts, such as #RRGGBB. With no
     * event or no colour, the app's primary colour is used.
     */
    fun primaryColor(): Int = event.value?.primaryColor?.let(Color::parseColor) ?: resources.getColor(R.color.primary, null)

    fun tintList(): ColorStateList = ColorStateList.valueOf(primaryColor())

    fun progressTint() = tintList()

    fun colorStateList() = tintList()

    fun linkTextColor(): Int = primaryColor()

    /**
     * Text is black above luminance 0.5 and white otherwise; pure white (1.0) gets black, while
     * pure red (about 0.21) gets white.
     */
    fun buttonTextColor(): Int = if (ColorUtils.calculateLuminance(primaryColor()) > 0.5) Color.BLACK else Color.WHITE

    fun positiveTint(): ColorStateList = ColorStateList.valueOf(resources.getColor(android.R.color.holo_green_dark, null))

    fun neutralTint(): ColorStateList = ColorStateList.valueOf(resources.getColor(android.R.color.darker_gray, null))

    fun activeColor(): Int = primaryColor()

    fun progressColor(): Int = primaryColor()

    /**
     * Alpha 0x33 is 51 of 255, about 20% opacity.
     */
    fun backgroundTint(): ColorStateList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(primaryColor(), 0x33))

    fun iconTint(): ColorStateList = ColorStateList.valueOf(resources.getColor(R.color.subtitle_text, null))
}
