package nu.veldezo.event_core.feature.main

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import repository.EventRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import result.dataOrNull
import store.ActiveEventStore

/** The activity-scoped state that the screens share. */
class MainViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    private val eventRepository: EventRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /** The id of the nav destination on screen. */
    val currentFragment = MutableLiveData<Int>()

    /** Whether the device lets the app show notifications, as last reported by a screen. */
    val notificationsEnabled = MutableLiveData<Boolean>()

    fun onContextAvailable(notifications: NotificationManagerCompat) {
        notificationsEnabled.value = notifications.areNotificationsEnabled()
    }

    /** The participants the user follows (their favourites). */
    val participantFavorites = participantsRepository.following

    /** The active event, whose colours theme the lists. */
    val eventTheme = ActiveEventStore.event.asFlow()

    /** Follows [participant], or stops following them; with [refresh] the list of followed participants is reloaded after. */
    fun onFavoriteChanged(participant: Participant, refresh: Boolean) {
        viewModelScope.launch {
            participantsRepository.setFollowing(participant, participantFavorites.value.orEmpty().none { it.id == participant.id })
            if (refresh) participantsRepository.refreshFollowing()
        }
    }

    /** Set when the screens on show should load their data again. */
    val refreshEvent = MutableLiveData<Unit>()

    /** The time the saved events last changed. */
    val lastUpdated = MutableLiveData<Long>()

    /** Each event whose saved state changed, as the server now has it. */
    val savedEventChanged = EventLiveData<Event>()

    /** Saves the event, or unsaves it when it is saved. */
    fun toggleSavedEvent(event: Event) {
        viewModelScope.launch {
            eventRepository.setSaved(event, !event.saved).dataOrNull()?.let {
                savedEventChanged.value = it
                lastUpdated.value = System.currentTimeMillis()
            }
        }
    }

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
