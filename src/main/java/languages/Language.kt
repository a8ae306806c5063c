package languages

import java.util.Locale

/** An app language by ISO code, named in that language. */
data class Language(val code: String) {
    val displayName: String
        get() = Locale(code).let { it.getDisplayLanguage(it).replaceFirstChar { c -> c.titlecase(it) } }
}
