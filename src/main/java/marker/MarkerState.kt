package marker

import com.google.android.gms.maps.model.LatLng

/** Where participant [participantId] (named [title]) is now on the map. */
data class MarkerState(val participantId: Long, val title: String, val position: LatLng)
