package nu.veldezo.event_core.global

/** Features that can be switched on and off (settings, feature screen). */
enum class Feature {
    LIVE_TRACKING,
    GPS_TRACKING,
    UNKNOWN
}
