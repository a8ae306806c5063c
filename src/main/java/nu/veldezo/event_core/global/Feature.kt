/*
 * Feature flags; applyIfEnabled runs its block only when FeatureState reports this flag active.
 */
package nu.veldezo.event_core.global

import state.FeatureState

enum class Feature {
    LIVE_TRACKING,
    GPS_TRACKING,
    UNKNOWN;

    fun applyIfEnabled(block: () -> Unit) {
        if (FeatureState.isActive(this)) block()
    }
}
