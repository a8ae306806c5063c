/*
 * Reports whether fine location is granted as one of two fixed states, each carrying the string
 * and color resources the GPS step shows.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.tracx.halvemarathonrotterdam.R
import javax.inject.Inject

class ProfileSetupGpsViewModel @Inject constructor() : ViewModel() {

    /**
     * Holds no value until update is first called.
     */
    val state = MutableLiveData<ProfileSetupGpsState>()

    fun update(context: Context) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Example: checkSelfPermission returning PERMISSION_DENIED gives Request, whose buttonText
        // is the allow string.
        state.value = if (granted) ProfileSetupGpsState.Completed else ProfileSetupGpsState.Request
    }

    /**
     * These are resource ids, not text: title, description and buttonText are string ids and color
     * is a color id, to be resolved against a Context when shown.
     */
    sealed class ProfileSetupGpsState(
        @JvmField val title: Int,
        @JvmField val color: Int,
        @JvmField val description: Int,
        @JvmField val buttonText: Int,
    ) {
        object Request : ProfileSetupGpsState(
            R.string.profile_setup_gps_title, android.R.color.darker_gray, R.string.profile_setup_gps_description, R.string.profile_setup_gps_allow,
        )

        object Completed : ProfileSetupGpsState(
            R.string.profile_setup_gps_completed_title, android.R.color.holo_green_dark, R.string.profile_setup_gps_completed_description, R.string.general_next,
        )
    }
}
