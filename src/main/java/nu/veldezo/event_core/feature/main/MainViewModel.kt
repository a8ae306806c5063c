package nu.veldezo.event_core.feature.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.Participant
import repository.ProfileRepository

/** The activity-scoped state that the screens share. */
class MainViewModel @Inject constructor(private val profileRepository: ProfileRepository) : ViewModel() {

    /** The id of the nav destination on screen. */
    val currentFragment = MutableLiveData<Int>()

    val profile = profileRepository.profile

    /** The participant the user claimed by linking their start number. */
    @JvmField
    val claimedParticipant = MutableLiveData<Participant>()

    /** Closes (false) the sheet that invites the user to create a profile for a selfie. */
    val showCreateProfileBottomSheet = EventLiveData<Boolean>()

    /** The user chose to create a profile from that sheet; the value tells whether they consented to it. */
    val createProfile = EventLiveData<Boolean>()

    fun refreshProfile() {
        viewModelScope.launch { profileRepository.refresh() }
    }

    fun onCreateProfileSelfieClicked(isConsentAllowed: Boolean) {
        createProfile.value = isConsentAllowed
        showCreateProfileBottomSheet.value = false
    }
}
