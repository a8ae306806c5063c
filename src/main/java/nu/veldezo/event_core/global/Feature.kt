package nu.veldezo.event_core.global

import state.FeatureState

/** Features that can be switched on and off (settings, feature screen). */
enum class Feature {
    LIVE_TRACKING,
    GPS_TRACKING,
    UNKNOWN;

    /** Runs [block] only while this feature is switched on. */
    fun applyIfEnabled(block: () -> Unit) {
        if (FeatureState.isActive(this)) block()
    }
}
