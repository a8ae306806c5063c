/*
 * Moves one map marker per participant to each new position in 20 straight-line steps over about
 * one second, and creates the marker on a participant's first state. Setting a new map forgets the
 * cached markers, so later states create fresh ones on it.
 */
package nu.veldezo.event_core.feature.tracking

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.delay
import marker.MarkerState

class MarkerAnimator {
    var map: GoogleMap? = null
        set(value) {
            field = value
            markers.clear()
        }

    private val markers = mutableMapOf<Long, Marker>()

    suspend fun animate(state: MarkerState) {
        val map = map ?: return
        // With no map, animate returns at once. A participant's first state only places the
        // marker, with no animation.
        val marker = markers[state.participantId]
        if (marker == null) {
            map.addMarker(MarkerOptions().position(state.position).title(state.title))?.let { markers[state.participantId] = it }
            return
        }
        val from = marker.position
        for (step in 1..STEPS) {
            // The fraction runs 0.05, 0.10 … 1.0, so the last step lands exactly on the target;
            // each step waits 1000/20 = 50 ms.
            val fraction = step.toDouble() / STEPS
            marker.position = LatLng(from.latitude + (state.position.latitude - from.latitude) * fraction, from.longitude + (state.position.longitude - from.longitude) * fraction)
            delay(DURATION_MS / STEPS)
        }
    }

    private companion object {
        const val STEPS = 20
        const val DURATION_MS = 1000L
    }
}
