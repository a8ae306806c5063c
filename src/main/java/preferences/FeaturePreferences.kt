/*
 * Stores enabled features as one comma-joined string of enum names. Reading splits that string,
 * drops empty pieces and skips any name that matches no Feature constant.
 */
package preferences

import nu.veldezo.event_core.global.Feature

object FeaturePreferences {
    private const val KEY = "enabled_features"

    fun enabled(): List<Feature> =
        defaultPreferences.getString(KEY, "").orEmpty().split(',').filter { it.isNotEmpty() }
            .mapNotNull { name -> Feature.values().firstOrNull { it.name == name } }

    fun save(features: List<Feature>) {
        defaultPreferences.edit().putString(KEY, features.joinToString(",") { it.name }).apply()
    }
}
