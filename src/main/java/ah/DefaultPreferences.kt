package ah

import android.content.SharedPreferences

/** The app's default SharedPreferences; EventApplication opens them at start. */
lateinit var defaultPreferences: SharedPreferences
