/*
 * The two ways a race start can be timed: gun time or chip time.
 */
package nu.veldezo.event_core.data.model

enum class RaceStartType { GUNTIME, CHIPTIME }
