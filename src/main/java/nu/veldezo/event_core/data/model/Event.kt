/*
 * Describes an event with its place, dates, sports, distances and race state; it is Serializable,
 * so EventFragmentArgs can put the whole object into a navigation bundle.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import java.time.ZonedDateTime

data class Event(
    @JvmField val id: Long = 0,
    val name: String? = null,
    val city: String? = null,
    val country: String? = null,
    val startDate: ZonedDateTime? = null,
    val endDate: ZonedDateTime? = null,
    val imageUrl: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val primaryColor: String? = null,
    val sports: List<Sport> = emptyList(),
    val distances: List<Int> = emptyList(),
    val state: RaceState = RaceState.BEFORE,
    val settingsEnabled: Boolean = false,
    @JvmField val saved: Boolean = false,
    val isV2Event: Boolean = false,
) : Serializable {
    /**
     * Null unless both coordinates are present, so the map screen adds no marker for events
     * without a position.
     */
    val location: LatLng?
        get() = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
}
