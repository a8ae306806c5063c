package app.tracking

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState

/** The state of a participant's race; null when the race is not known. */
val Race?.raceState: RaceState?
    get() = this?.state
