/*
 * Loads the participant named by the participantId entry of the SavedStateHandle and emits it once
 * found. A missing id is looked up as 0, and a failed lookup emits nothing.
 */
package nu.veldezo.event_core.feature.race_finish

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import base.BaseViewModel
import javax.inject.Inject
import repository.ParticipantsRepository
import result.dataOrNull

class RaceFinishViewModel @Inject constructor(handle: SavedStateHandle, participantsRepository: ParticipantsRepository) : BaseViewModel() {
    val participant = liveData {
        participantsRepository.getParticipant(handle.get<Long>("participantId") ?: 0L).dataOrNull()?.let { emit(it) }
    }
}
