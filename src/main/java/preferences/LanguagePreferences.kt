/*
 * Persists the chosen language code and applies it by setting the default Locale and updating the
 * application resources' configuration with that locale. restore reapplies a saved code and does
 * nothing when none is saved; select both saves and applies.
 */
package preferences

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import languages.Language

object LanguagePreferences {
    private const val KEY = "language"

    val languages = listOf(Language("en"), Language("nl"))

    fun restore(context: Context) = defaultPreferences.getString(KEY, null)?.let { select(context, Language(it)) }

    fun select(context: Context, language: Language) {
        defaultPreferences.edit().putString(KEY, language.code).apply()
        val locale = Locale(language.code)
        Locale.setDefault(locale)
        context.applicationContext.resources.run { updateConfiguration(Configuration(configuration).apply { setLocale(locale) }, displayMetrics) }
    }
}
