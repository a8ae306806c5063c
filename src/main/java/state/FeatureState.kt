package state

import nu.veldezo.event_core.global.Feature

/** The features active in this run of the app. */
object FeatureState {
    val enabled: MutableSet<Feature> = linkedSetOf()

    fun isActive(feature: Feature): Boolean = feature in enabled
}
