package nu.veldezo.event_core.data.model

/** How a race's times are taken: from the gun or from each participant's own start. */
enum class RaceStartType { GUNTIME, CHIPTIME }
