/*
 * A point of interest whose location is built from its coordinates, which default to 0.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng

data class Poi(
    val id: Long = 0,
    val name: String? = null,
    val type: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) {
    val location: LatLng
        get() = LatLng(latitude, longitude)
}
