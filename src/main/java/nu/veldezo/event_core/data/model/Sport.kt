package nu.veldezo.event_core.data.model

/** The sport of a race. */
enum class Sport { RUNNING, WALKING, CYCLING, SWIMMING, TRIATHLON, UNKNOWN }
