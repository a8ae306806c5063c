/*
 * Activity-wide state shared by the screens: current destination, notification setting, followed
 * participants, saved-event changes and the profile. Changes that should reload event lists stamp
 * lastUpdated with the current time, and those lists observe it. Creating the model refreshes the
 * profile and the following list.
 */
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

class MainViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    private val eventRepository: EventRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    val currentFragment = MutableLiveData<Int>()

    val eventChanged = MutableLiveData<Boolean>()

    val notificationsEnabled = MutableLiveData<Boolean>()

    fun onContextAvailable(notifications: NotificationManagerCompat) {
        // Read once per call; it does not follow later changes of the setting.
        notificationsEnabled.value = notifications.areNotificationsEnabled()
    }

    val participantFavorites = participantsRepository.following

    val eventTheme = ActiveEventStore.event.asFlow()

    fun onFavoriteChanged(participant: Participant, refresh: Boolean) {
        viewModelScope.launch {
            // Toggles: follows the participant when its id is absent from the current favorites
            // and unfollows it otherwise; with no favorites loaded yet it always follows.
            participantsRepository.setFollowing(participant, participantFavorites.value.orEmpty().none { it.id == participant.id })
            if (refresh) participantsRepository.refreshFollowing()
        }
    }

    val refreshEvent = MutableLiveData<Unit>()

    val lastUpdated = MutableLiveData<Long>()

    val savedEventChanged = EventLiveData<Event>()

    fun toggleSavedEvent(event: Event) {
        viewModelScope.launch {
            // On success the returned event is published and lastUpdated changes; a failed call
            // changes neither.
            eventRepository.setSaved(event, !event.saved).dataOrNull()?.let {
                savedEventChanged.value = it
                lastUpdated.value = System.currentTimeMillis()
            }
        }
    }

    val profile = profileRepository.profile

    @JvmField
    val claimedParticipant = MutableLiveData<Participant>()

    val showCreateProfileBottomSheet = EventLiveData<Boolean>()

    val createProfile = EventLiveData<Boolean>()

    fun refreshProfile() {
        viewModelScope.launch { profileRepository.refresh() }
    }

    /**
     * Runs after every property above is initialised, because Kotlin initialises in declaration
     * order.
     */
    init {
        refreshProfile()
        viewModelScope.launch { participantsRepository.refreshFollowing() }
    }

    fun onCreateProfileSelfieClicked(isConsentAllowed: Boolean) {
        // Publishes the consent answer, then asks to hide the sheet.
        createProfile.value = isConsentAllowed
        showCreateProfileBottomSheet.value = false
    }
}
