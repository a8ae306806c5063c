/*
 * Stores the chosen light, dark or system appearance, publishes it and applies the matching night
 * mode.
 */
package preferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.AppAppearance

object AppearancePreferences {
    private const val KEY = "app_appearance"

    val appearance = MutableLiveData<AppAppearance>()

    /**
     * A missing or unknown stored name falls back to SYSTEM; for example, a stored "DARK" restores
     * MODE_NIGHT_YES.
     */
    fun restore() = select(AppAppearance.values().firstOrNull { it.name == defaultPreferences.getString(KEY, null) } ?: AppAppearance.SYSTEM)

    fun select(choice: AppAppearance) {
        defaultPreferences.edit().putString(KEY, choice.name).apply()
        // Main thread only, as setValue requires.
        appearance.value = choice
        AppCompatDelegate.setDefaultNightMode(
            when (choice) {
                AppAppearance.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                AppAppearance.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                AppAppearance.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }
}
