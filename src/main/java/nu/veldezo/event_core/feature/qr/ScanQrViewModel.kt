package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository
import result.dataOrNull

/** Turns a scanned QR code (a participant's id, as a profile's QR code holds it) into that participant. */
class ScanQrViewModel @Inject constructor(private val participantsRepository: ParticipantsRepository) : BaseViewModel() {

    val participant = MutableLiveData<Participant>()

    /** The code last looked up: it is not looked up again until [reset]. */
    private var code: String? = null

    fun onScanned(text: String) {
        val id = text.trim().toLongOrNull() ?: return
        if (text == code) return
        code = text
        viewModelScope.launch { participantsRepository.getParticipant(id).dataOrNull()?.let(participant::setValue) }
    }

    /** Ready to look up the next code, the same one included. */
    fun reset() {
        code = null
    }
}
