package ah

import android.content.SharedPreferences

lateinit var defaultPreferences: SharedPreferences
