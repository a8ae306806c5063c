/*
 * Turns passings into one marker per participant, placed at the last passing that has a passedAt
 * time and titled with the full name; participants with no such passing get no marker. The shared
 * LiveData is set directly, so process must run on the main thread.
 */
package passings

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import marker.MarkerState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Passing

object PassingsProcessor {
    val markerStates = MutableLiveData<List<MarkerState>>()

    fun process(passings: Map<Participant, List<Passing>>) {
        markerStates.value = passings.mapNotNull { (participant, list) ->
            list.lastOrNull { it.passedAt != null }?.let { MarkerState(participant.id, participant.fullName(), LatLng(it.latitude, it.longitude)) }
        }
    }
}
