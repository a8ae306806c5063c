/*
 * Immutable marker data: a participant id, a title and a map position.
 */
package marker

import com.google.android.gms.maps.model.LatLng

data class MarkerState(val participantId: Long, val title: String, val position: LatLng)
