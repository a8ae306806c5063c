/*
 * Describes a race with its timing, sport, start type, stats and tags; its distance is shown using
 * the user's unit preferences.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime
import preferences.UnitPreferences
import racetags.RaceTags

data class Race(
    @JvmField val id: Long = 0,
    @JvmField val name: String? = null,
    val startTime: ZonedDateTime = ZonedDateTime.now(),
    val distance: Double = 0.0,
    val state: RaceState = RaceState.BEFORE,
    val sport: Sport = Sport.UNKNOWN,
    val startType: RaceStartType = RaceStartType.GUNTIME,
    val stats: RaceStats = RaceStats(),
    val tags: RaceTags = RaceTags(),
    @JvmField val color: String? = null,
    val description: String? = null,
    val eventId: Long? = null,
    val elevationGain: Double = 0.0,
) {
    /**
     * Declared in the class body rather than the constructor, so the data class equals, copy and
     * toString ignore it.
     */
    val route: List<LatLng> = emptyList()

    val displayDistance: String
        get() = UnitPreferences.distance(distance, whole = true)
}
