/*
 * Null-aware race state: a null race gives a null state.
 */
package app.tracking

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState

val Race?.raceState: RaceState?
    get() = this?.state
