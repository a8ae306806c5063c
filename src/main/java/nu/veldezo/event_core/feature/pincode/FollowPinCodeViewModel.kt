package nu.veldezo.event_core.feature.pincode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository
import result.dataOrNull

class FollowPinCodeViewModel @Inject constructor(private val participantsRepository: ParticipantsRepository) : BaseViewModel() {

    val pinCode = MutableLiveData("")

    val loading = MutableLiveData(false)

    val participant = EventLiveData<Participant>()

    val error = EventLiveData<Boolean>()

    fun enterDigit(digit: Char) {
        val pin = pinCode.value.orEmpty()
        if (pin.length < PIN_LENGTH) pinCode.value = pin + digit
        if (pinCode.value?.length == PIN_LENGTH) submit(pinCode.value!!)
    }

    fun removeDigit() {
        pinCode.value = pinCode.value.orEmpty().dropLast(1)
    }

    suspend fun follow(id: Long) {
        participantsRepository.getParticipant(id).dataOrNull()?.let { participantsRepository.setFollowing(it, true) }
    }

    private fun submit(pin: String) {
        viewModelScope.launch {
            loading.value = true
            val found = participantsRepository.findByPinCode(pin).dataOrNull()
            loading.value = false
            pinCode.value = ""
            if (found != null) participant.value = found else error.value = true
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
