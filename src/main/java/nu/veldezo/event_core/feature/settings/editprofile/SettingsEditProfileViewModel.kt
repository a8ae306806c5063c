/*
 * Backs the edit-profile screens. It copies the profile once into editable fields, checks the
 * input and sends each field's change to the repository. saving is true while a request runs,
 * saved and failed are one-time events, and error or emailError holds a string resource. Name,
 * password, gender, date of birth and country go through validated, which sets error first and
 * starts the save only when error is null. Email and role are suspend calls that the caller has to
 * launch. Linking and unlinking a start number turn input off and report through startNumberState.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import countries.Country
import events.tracx.halvemarathonrotterdam.R
import extensions.errorOrNull
import javax.inject.Inject
import kotlinx.coroutines.launch
import liveevents.EventLiveData
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.ProfileStartNumberState
import nu.veldezo.shared.data.model.Gender
import repository.ProfileRepository
import result.dataOrNull
import results.RequestResult

class SettingsEditProfileViewModel @Inject constructor(private val profileRepository: ProfileRepository) :
    BaseViewModel() {

    @JvmField
    val profile = profileRepository.profile
    /**
     * Read once at construction, so later profile updates don't refresh the fields below; if the
     * profile has not loaded yet, they start empty.
     */
    private val current = profile.value

    var firstName = current?.firstName.orEmpty()
    var lastName = current?.lastName.orEmpty()
    var currentPassword = ""
    var newPassword = ""

    @JvmField
    val email = MutableLiveData(current?.email.orEmpty())

    @JvmField
    val emailError = MutableLiveData<Int?>()
    val dateOfBirth = MutableLiveData(current?.dateOfBirth)
    val country = MutableLiveData<Country>()
    val gender = MutableLiveData<Gender>()
    val role = MutableLiveData(current?.role ?: ProfileRole.PARTICIPANT)
    val startNumber = MutableLiveData(current?.settings?.startNumber.orEmpty())
    /**
     * Connected when the profile already has a participant, otherwise Empty.
     */
    val startNumberState = MutableLiveData(current?.participant?.let(ProfileStartNumberState::Connected) ?: ProfileStartNumberState.Empty)
    val inputEnabled = MutableLiveData(true)

    val error = MutableLiveData<Int?>()
    val saving = MutableLiveData(false)
    val saved = EventLiveData<Boolean>()
    val failed = EventLiveData<Boolean>()

    init {
        // Country and gender are set only when the profile has them, and stay without a value
        // otherwise.
        current?.country?.let { country.value = Country(it) }
        current?.gender?.let(gender::setValue)
    }

    /**
     * Requires a non-blank first name; the last name may be blank. Both are trimmed before they
     * are saved.
     */
    fun saveName() = validated(if (firstName.isBlank()) R.string.settings_edit_profile_name_required else null) {
        save(error, "first_name" to firstName.trim(), "last_name" to lastName.trim())
    }

    /**
     * No validation here, and a failure shows in emailError instead of error.
     */
    suspend fun saveEmail() = save(emailError, "email" to email.value)

    fun savePassword() = validated(
        when {
            currentPassword.isEmpty() -> R.string.change_password_current_error_required
            newPassword.isEmpty() -> R.string.change_password_new_error_required
            // The length check uses the trimmed text, but the untrimmed newPassword is sent. For
            // example "abcde " trims to 5 characters and fails.
            newPassword.trim().length < 6 -> R.string.change_password_new_error_min_6_chars
            else -> null
        }
    ) {
        saving.value = true
        val result = profileRepository.changePassword(currentPassword, newPassword)
        saving.value = false
        // Any failure is shown as a wrong password, whatever the cause; failed is not set on this
        // path.
        if (result.errorOrNull() == null) saved.value = true else error.value = R.string.settings_edit_profile_password_wrong
    }

    fun saveGender() = validated(if (gender.value == null) R.string.settings_edit_profile_gender_required else null) {
        // Sends the gender enum's name as the value.
        save(error, "gender" to gender.value?.name)
    }

    fun saveDateOfBirth() = validated(if (dateOfBirth.value == null) R.string.settings_edit_profile_date_of_birth_required else null) {
        save(error, "date_of_birth" to dateOfBirth.value)
    }

    /**
     * No check. The country shows as chosen before the save finishes and stays chosen if the save
     * fails.
     */
    fun selectCountry(selected: Country) = validated(null) {
        country.value = selected
        save(error, "country" to selected.code)
    }

    /**
     * Sends the role's enum name. Callers launch this themselves, since it suspends.
     */
    suspend fun saveRole() = save(error, "role" to role.value?.name)

    /**
     * Refreshes from the server, then resets role to the profile's role, or PARTICIPANT if there
     * is none.
     */
    fun reloadRole() {
        viewModelScope.launch {
            profileRepository.refresh()
            role.value = profile.value?.role ?: ProfileRole.PARTICIPANT
        }
    }

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled.value = enabled
    }

    fun clearStartNumber() {
        startNumber.value = ""
    }

    /**
     * Input stays off after the result comes back; setInputEnabled turns it on again.
     */
    fun linkStartNumber() {
        inputEnabled.value = false
        viewModelScope.launch {
            val result = profileRepository.linkStartNumber(startNumber.value.orEmpty().trim())
            startNumberState.value = when (result) {
                is RequestResult.Success -> result.data.participant?.let(ProfileStartNumberState::Connected) ?: ProfileStartNumberState.NotValidated
                is RequestResult.Error -> ProfileStartNumberState.Error(result.code)
            }
            // The number as linked on the server: the screen then shows it as the linked one.
            result.dataOrNull()?.settings?.startNumber?.let(startNumber::setValue)
        }
    }

    fun unlinkStartNumber() {
        inputEnabled.value = false
        viewModelScope.launch {
            // On success, clears the number and marks it Unlinked with input still off. On
            // failure, only input is turned back on.
            if (profileRepository.unlinkStartNumber().errorOrNull() == null) {
                clearStartNumber()
                startNumberState.value = ProfileStartNumberState.Unlinked
            } else {
                inputEnabled.value = true
            }
        }
    }

    /**
     * Sets or clears error first, so a corrected field loses its old message. block runs in
     * viewModelScope only when fieldError is null.
     */
    private fun validated(fieldError: Int?, block: suspend () -> Unit) {
        error.value = fieldError
        if (fieldError == null) viewModelScope.launch { block() }
    }

    /**
     * errors selects the LiveData that shows the failure message. saved fires on success; the
     * message and failed fire on error.
     */
    private suspend fun save(errors: MutableLiveData<Int?>, vararg changes: Pair<String, Any?>) {
        saving.value = true
        // Each pair is a field key and its new value, for example "gender" to the enum name.
        val result = profileRepository.updateProfile(*changes)
        saving.value = false
        if (result.errorOrNull() == null) {
            saved.value = true
        } else {
            errors.value = R.string.settings_edit_profile_save_failed
            failed.value = true
        }
    }
}
