/*
 * A country identified by ISO code and named in the device locale; all lists every ISO country
 * sorted by that name.
 */
package countries

import java.util.Locale

data class Country(val code: String = "") {
    val name: String
        get() = Locale("", code).displayCountry

    companion object {
        fun all(): List<Country> = Locale.getISOCountries().map(::Country).sortedBy { it.name }
    }
}
