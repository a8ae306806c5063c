/*
 * Base view model with three one-shot event streams, for errors, closing and navigation, each an
 * EventLiveData so that observeEvent handles a value once.
 */
package eventmodel

import androidx.navigation.NavDirections
import base.BaseViewModel
import liveevents.EventLiveData

abstract class EventViewModel : BaseViewModel() {
    val errorEvent = EventLiveData<Boolean>()
    val closeEvent = EventLiveData<Boolean>()
    val navigateEvent = EventLiveData<NavDirections>()
}
