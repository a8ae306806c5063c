/*
 * Keeps the chosen timetable day per event in default preferences. Load returns null when nothing
 * was saved, and saving null removes the entry.
 */
package timetable

import preferences.defaultPreferences
import javax.inject.Inject

class TimetableStore @Inject constructor() {
    fun save(eventId: Long, day: String?) = defaultPreferences.edit().putString(key(eventId), day).apply()

    fun load(eventId: Long): String? = defaultPreferences.getString(key(eventId), null)

    private fun key(eventId: Long) = "timetable_day_$eventId"
}
