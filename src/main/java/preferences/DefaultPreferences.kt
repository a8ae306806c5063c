/*
 * Process-wide preferences store; being lateinit, reading it before assignment throws.
 */
package preferences

import android.content.SharedPreferences

lateinit var defaultPreferences: SharedPreferences
