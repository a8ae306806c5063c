package nu.veldezo.event_core.feature.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The activity-scoped state that the screens share. */
class MainViewModel : ViewModel() {

    /** The id of the nav destination on screen. */
    val currentFragment = MutableLiveData<Int>()
    val profile = MutableLiveData<nu.veldezo.event_core.data.model.Profile?>()

    /** Set when the screens on show should load their data again. */
    val refreshEvent = MutableLiveData<Unit>()
}
