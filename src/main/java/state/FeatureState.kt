/*
 * Mutable, insertion-ordered set of features; isActive tests membership.
 */
package state

import nu.veldezo.event_core.global.Feature

object FeatureState {
    val enabled: MutableSet<Feature> = linkedSetOf()

    fun isActive(feature: Feature): Boolean = feature in enabled
}
