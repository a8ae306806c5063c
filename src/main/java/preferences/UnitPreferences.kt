package preferences

import java.util.Locale

/** The distance unit chosen in settings, and the one formatter of the distances the app shows. */
object UnitPreferences {
    private const val KEY = "miles"

    var miles: Boolean
        get() = defaultPreferences.getBoolean(KEY, false)
        set(value) = defaultPreferences.edit().putBoolean(KEY, value).apply()

    /** [km] in the chosen unit with one decimal, or none for a whole number when [whole]. */
    fun distance(km: Double, whole: Boolean = false): String {
        val value = if (miles) km / 1.609344 else km
        return String.format(Locale.getDefault(), if (whole && value % 1.0 == 0.0) "%.0f %s" else "%.1f %s", value, if (miles) "mi" else "km")
    }
}
