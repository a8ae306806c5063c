package logging

import android.util.Log

/** The app's log (logcat tag "EventApp"). */
object Logger {
    fun log(message: String) {
        Log.d("EventApp", message)
    }
}
