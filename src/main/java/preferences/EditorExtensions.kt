/*
 * Writes a pair through the editor method that matches the value's runtime type and returns the
 * editor for chaining. Only Long, Int, Boolean, Float and String are accepted; any other type,
 * such as Double, throws IllegalArgumentException.
 */
package preferences

import android.content.SharedPreferences

fun SharedPreferences.Editor.put(pair: Pair<String, Any>): SharedPreferences.Editor {
    val (key, value) = pair
    return when (value) {
        is Long -> putLong(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is String -> putString(key, value)
        else -> throw IllegalArgumentException("No preference type for ${value::class.java.name}")
    }
}
