/*
 * Shared state of the profile setup flow, owned by ProfileSetupFragment and reached by each step.
 * It holds the current page, the validity flag, the chosen role, the notification settings derived
 * from the profile, and the completed flag. Steps move the page with next and previous. saveRole
 * and saveEventSettings advance it only after the repository call returns.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.ProfileRole
import repository.ProfileRepository

class ProfileSetupViewModel @Inject constructor(private val profileRepository: ProfileRepository) : ViewModel() {

    val profile = profileRepository.profile
    @JvmField
    val page = MutableLiveData(0)

    val valid = MutableLiveData(false)
    val role = MutableLiveData<ProfileRole?>()
    val roleSelected = role.map { it != null }

    /**
     * The keys are general and live_tracking; a null profile or null settings gives an empty map.
     */
    val notifications: LiveData<Map<String, Boolean>> = profile.map { profile ->
        profile?.settings?.let { mapOf("general" to it.generalUpdates, "live_tracking" to it.liveTracking) }.orEmpty()
    }

    /**
     * Set by complete with the connected flag; it has no value until then.
     */
    val completed = MutableLiveData<Boolean>()

    fun setValid(valid: Boolean) {
        this.valid.value = valid
    }

    /**
     * A null page counts as 0. There is no upper bound here, so page 4 of five steps becomes 5.
     */
    fun next() {
        page.value = (page.value ?: 0) + 1
    }

    /**
     * Clamped at 0, so page 0 stays 0.
     */
    fun previous() {
        page.value = ((page.value ?: 0) - 1).coerceAtLeast(0)
    }

    fun selectRole(role: ProfileRole) {
        this.role.value = role
    }

    fun saveRole() {
        viewModelScope.launch {
            // A null role is sent as a null name.
            profileRepository.updateProfile("role" to role.value?.name)
            next()
        }
    }

    /**
     * Suspends, so the caller supplies the coroutine; the page moves only after updateSettings
     * returns.
     */
    suspend fun saveEventSettings(settings: EventSettings) {
        profileRepository.updateSettings(settings)
        next()
    }

    fun complete(connected: Boolean) {
        completed.value = connected
    }
}
