package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import eventmodel.EventViewModel
import events.tracx.halvemarathonrotterdam.R
import extensions.asMediatorLiveData
import javax.inject.Inject
import repository.ProfileRepository

@HiltViewModel
class SettingsPinCodeViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : EventViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading.asMediatorLiveData()

    /**
     * Holds a string resource id, not text. The first-entry prompt shows until it changes.
     */
    private val _status = MutableLiveData(R.string.settings_pin_code_status_first_entry)
    val status = _status as LiveData<Int>

    /**
     * Null means nothing has been entered yet. This is a plain var, so changes are not observed.
     */
    var pinCode: String? = null
}
