/*
 * Supported sports, with UNKNOWN as the default for Race.
 */
package nu.veldezo.event_core.data.model

enum class Sport { RUNNING, WALKING, CYCLING, SWIMMING, TRIATHLON, UNKNOWN }
