/*
 * Wraps a language code; displayName is the language's name in that language with its first letter
 * title-cased, so "fr" gives "Français".
 */
package languages

import java.util.Locale

data class Language(val code: String) {
    val displayName: String
        get() = Locale(code).let { it.getDisplayLanguage(it).replaceFirstChar { c -> c.titlecase(it) } }
}
