package eventmodel

import androidx.navigation.NavDirections
import base.BaseViewModel
import liveevents.EventLiveData

/** A view model whose screen reacts to one-off events: an error to show, closing, or moving on. */
abstract class EventViewModel : BaseViewModel() {
    val errorEvent = EventLiveData<Boolean>()
    val closeEvent = EventLiveData<Boolean>()
    val navigateEvent = EventLiveData<NavDirections>()
}
