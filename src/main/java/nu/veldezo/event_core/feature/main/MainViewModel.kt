package nu.veldezo.event_core.feature.main

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The activity-scoped state that the screens share. */
class MainViewModel : ViewModel() {

    /** The id of the nav destination on screen. */
    val currentFragment = MutableLiveData<Int>()

    /** Whether the device lets the app show notifications, as last reported by a screen. */
    val notificationsEnabled = MutableLiveData<Boolean>()

    fun onContextAvailable(notifications: NotificationManagerCompat) {
        notificationsEnabled.value = notifications.areNotificationsEnabled()
    }
}
