/*
 * Offers every Feature constant except UNKNOWN as a LiveData list. The list is built once when the
 * view model is created and is never changed here.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.global.Feature

@HiltViewModel
class SettingsFeaturesViewModel @Inject constructor() : BaseViewModel() {

    val features = MutableLiveData(
        Feature.values().filter { it != Feature.UNKNOWN }.toList()
    )
}
