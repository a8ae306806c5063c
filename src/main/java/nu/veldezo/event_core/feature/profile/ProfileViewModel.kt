package nu.veldezo.event_core.feature.profile

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import events.tracx.halvemarathonrotterdam.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.ListUpdate
import repository.EventRepository
import repository.ProfileRepository
import result.dataOrNull
import store.ActiveEventStore

/**
 * The profile screens' state: the user's profile with their events, or with their activity at
 * the active event ([setEventStatistics]), and the sign-in and profile actions.
 */
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val eventRepository: EventRepository,
) : ViewModel() {

    val profile = profileRepository.profile
    val events = eventRepository.savedEventDao.getAll()
    val updates = MutableLiveData<List<ListUpdate>>()
    val loading = MutableLiveData(false)

    val login = EventLiveData<Boolean>()

    val action = EventLiveData<Int>()

    val qrCode: LiveData<Bitmap?> = profile.switchMap { profile ->
        liveData(Dispatchers.Default) {
            emit(profile?.participant?.let { BarcodeEncoder().encodeBitmap(it.id.toString(), BarcodeFormat.QR_CODE, 512, 512) })
        }
    }

    private var eventStatistics = false

    fun setEventStatistics(enabled: Boolean) {
        eventStatistics = enabled
    }

    fun refresh() {
        viewModelScope.launch {
            loading.value = true
            val participant = profileRepository.refresh().dataOrNull()?.participant
            if (eventStatistics) {
                val timeline = eventRepository.getTimeline(ActiveEventStore.getEventId()).dataOrNull()
                updates.value = timeline?.updates.orEmpty().filter { participant != null && it.participant()?.id == participant.id }
            } else {
                eventRepository.refreshSavedEvents()
            }
            loading.value = false
        }
    }

    fun onActionClicked() {
        val profile = profile.value ?: return
        action.value = when {
            profile.role == null -> R.id.action_global_profileSetupFragment
            !profile.hasParticipant() -> R.id.profileStartNumberBottomSheetFragment
            else -> R.id.profileQrBottomSheetFragment
        }
    }

    val register = EventLiveData<Boolean>()

    fun createAccount(activity: FragmentActivity) {
        register.value = true
    }

    fun requireLogin(navigate: Boolean) {
        login.value = navigate
    }

    private fun ListUpdate.participant() = when (this) {
        is ListUpdate.ParticipantStarted -> participant
        is ListUpdate.ParticipantFinished -> participant
        else -> null
    }
}
