package nu.veldezo.event_core.data.model

/** Where a race (or event) is in time. */
enum class RaceState { BEFORE, DURING, AFTER, CANCELLED }
