/*
 * Links a start number to the profile through ProfileRepository. The outcome is exposed as a
 * ProfileStartNumberState, a derived linked flag and a one-shot error event.
 */
package nu.veldezo.event_core.feature.profile.start_number

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.Participant
import repository.ProfileRepository
import results.RequestResult

class ProfileStartNumberViewModel @Inject constructor(private val profileRepository: ProfileRepository) : ViewModel() {

    val startNumber = MutableLiveData("")
    /**
     * Read once at construction: Connected when the repository already holds a profile with a
     * participant, otherwise Empty. Later profile changes do not update it.
     */
    val state = MutableLiveData(profileRepository.profile.value?.participant?.let(ProfileStartNumberState::Connected) ?: ProfileStartNumberState.Empty)
    @JvmField
    val isLinked = state.map { it is ProfileStartNumberState.Connected || it is ProfileStartNumberState.NotValidated }
    val confirmEnabled = MutableLiveData(false)

    val error = EventLiveData<Boolean>()

    fun setConfirmEnabled(enabled: Boolean) {
        confirmEnabled.value = enabled
    }

    fun resetStartNumber() {
        startNumber.value = ""
    }

    fun linkStartNumber() {
        viewModelScope.launch {
            // The number is trimmed first, so " 1234 " is sent as "1234", and a null value is sent
            // as an empty string. A Success with a participant gives Connected, and a Success
            // without one gives NotValidated.
            when (val result = profileRepository.linkStartNumber(startNumber.value.orEmpty().trim())) {
                is RequestResult.Success -> state.value = result.data.participant?.let(ProfileStartNumberState::Connected) ?: ProfileStartNumberState.NotValidated
                is RequestResult.Error -> {
                    // An error sets both the Error state with its code and the error event, so
                    // observers of either one react.
                    state.value = ProfileStartNumberState.Error(result.code)
                    error.value = true
                }
            }
        }
    }

    /**
     * States of the link: Empty before any attempt, Connected with the linked participant,
     * NotValidated when linking succeeded without a participant, Error with the failure code, and
     * Unlinked.
     */
    sealed class ProfileStartNumberState {
        object Empty : ProfileStartNumberState()
        class Connected(@JvmField val participant: Participant) : ProfileStartNumberState()
        object NotValidated : ProfileStartNumberState()
        class Error(@JvmField val code: Int) : ProfileStartNumberState()
        object Unlinked : ProfileStartNumberState()
    }
}
