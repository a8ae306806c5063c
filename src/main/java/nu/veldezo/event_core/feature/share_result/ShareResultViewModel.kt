/*
 * Loads the participant named by the participantId saved-state entry. It also decides where a
 * selfie tap leads: profile creation when no profile exists, otherwise the selfie screen.
 */
package nu.veldezo.event_core.feature.share_result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository
import repository.ProfileRepository
import result.dataOrNull

class ShareResultViewModel @Inject constructor(
    private val handle: SavedStateHandle,
    private val participantsRepository: ParticipantsRepository,
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    @JvmField
    val participant = MutableLiveData<Participant>()
    val loading = MutableLiveData(false)

    val openCreateProfile = EventLiveData<Boolean>()
    val openSelfie = EventLiveData<Boolean>()

    fun refresh() {
        viewModelScope.launch {
            loading.value = true
            // A missing participantId falls back to -1. A failed lookup leaves the previous
            // participant in place, while loading is still reset to false.
            participantsRepository.getParticipant(handle.get<Long>("participantId") ?: -1).dataOrNull()?.let(participant::setValue)
            loading.value = false
        }
    }

    fun onSelfieClicked() {
        if (profileRepository.profile.value == null) openCreateProfile.value = true else openSelfie.value = true
    }
}
