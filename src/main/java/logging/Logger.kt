/*
 * Writes message to the debug log under the tag "EventApp".
 */
package logging

import android.util.Log

object Logger {
    fun log(message: String) {
        Log.d("EventApp", message)
    }
}
