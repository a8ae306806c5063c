package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import eventmodel.EventViewModel
import events.tracx.halvemarathonrotterdam.R
import extensions.asMediatorLiveData
import extensions.errorOrNull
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
     * Null means nothing has been entered yet. Changes go to [pin], which the screen observes.
     */
    var pinCode: String?
        get() = pin.value
        set(value) {
            pin.value = value.orEmpty()
        }

    val pin = MutableLiveData<String>()

    /** The pin of the first entry, while the second entry should repeat it. */
    private var firstEntry: String? = null

    /** Takes a complete pin: a first entry asks for it again, a matching second one saves it to the profile. */
    suspend fun submit(code: String) {
        pinCode = ""
        val first = firstEntry
        firstEntry = null
        when {
            first == null -> {
                firstEntry = code
                _status.value = R.string.settings_pin_code_status_second_entry
            }
            first != code -> {
                _status.value = R.string.settings_pin_code_status_mismatch
                errorEvent.value = true
            }
            else -> {
                _loading.value = true
                val failed = profileRepository.updateProfile("pin_code" to code).errorOrNull() != null
                _loading.value = false
                if (failed) {
                    _status.value = R.string.settings_pin_code_status_failed
                    errorEvent.value = true
                } else {
                    closeEvent.value = true
                }
            }
        }
    }
}
