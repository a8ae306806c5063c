/*
 * Turns scanned text into a participant lookup, skipping non-numeric text and repeats of the last
 * accepted code.
 */
package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository
import result.dataOrNull

class ScanQrViewModel @Inject constructor(private val participantsRepository: ParticipantsRepository) : BaseViewModel() {

    val participant = MutableLiveData<Participant>()

    private var code: String? = null

    fun onScanned(text: String) {
        // Surrounding spaces are trimmed before parsing, so " 42 " becomes 42, while "A42" is
        // ignored.
        val id = text.trim().toLongOrNull() ?: return
        // The raw, untrimmed text is compared, so "42" and " 42" count as different codes.
        if (text == code) return
        code = text
        // Only data is posted. A failed lookup leaves participant unchanged, and the code still
        // counts as seen.
        viewModelScope.launch { participantsRepository.getParticipant(id).dataOrNull()?.let(participant::setValue) }
    }

    /**
     * Clears the remembered code so the same QR can be accepted again.
     */
    fun reset() {
        code = null
    }
}
