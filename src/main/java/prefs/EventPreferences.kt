/*
 * Stores event ids as one comma-joined string. Reading drops any piece that does not parse as a
 * Long, so an empty value yields an empty list.
 */
package prefs

import preferences.defaultPreferences

object EventPreferences {
    private const val KEY = "event_ids"

    @JvmStatic
    fun getEventIds(): List<Long> = defaultPreferences.getString(KEY, "").orEmpty().split(',').mapNotNull { it.toLongOrNull() }

    @JvmStatic
    fun setEventIds(ids: List<Long>) {
        defaultPreferences.edit().putString(KEY, ids.joinToString(",")).apply()
    }
}
