package nu.veldezo.event_core.feature.participant_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Passing
import nu.veldezo.event_core.data.model.RaceState
import repository.ParticipantsRepository
import repository.ProfileRepository
import result.dataOrNull

class ParticipantDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val participantsRepository: ParticipantsRepository,
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    private val participantId = handle.get<Long>("participantId") ?: 0L

    @JvmField
    val participant = MutableLiveData<Participant>()

    val splits: LiveData<List<Passing>> = participant.switchMap { liveData { participantsRepository.getPassings(it.id).dataOrNull()?.let { emit(it) } } }

    val progress: LiveData<Pair<List<Passing>, RaceState>> = splits.map { it to (participant.value?.race?.state ?: RaceState.BEFORE) }

    val following: LiveData<Boolean> = participantsRepository.following.map { list -> list.any { it.id == participantId } }

    val profile = profileRepository.profile

    val followChanged = EventLiveData<Boolean>()

    val profileRequired = EventLiveData<Boolean>()

    init {
        viewModelScope.launch { participantsRepository.refreshFollowing() }
        viewModelScope.launch { participantsRepository.getParticipant(participantId).dataOrNull()?.let(participant::setValue) }
    }

    fun toggleFollowing() {
        val current = participant.value ?: return
        viewModelScope.launch {
            participantsRepository.setFollowing(current, following.value != true)
            followChanged.value = true
        }
    }

    fun claim() {
        val startNumber = participant.value?.startNumber ?: return
        if (profile.value == null) profileRequired.value = true else viewModelScope.launch { profileRepository.linkStartNumber(startNumber) }
    }
}
