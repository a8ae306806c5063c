/*
 * Keeps the signed-in profile in LiveData and the session token in the given preferences. Calls
 * that change the profile go through update; login and registration go through session. update
 * publishes any returned profile and logs out when the call fails with code 401. session stores
 * the token and the profile together, and logout removes both, so observers see null.
 */
package repository

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import network.ApiClient.KEY_SESSION_TOKEN
import network.ApiService
import network.Session
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import okhttp3.MediaType
import okhttp3.RequestBody
import extensions.errorOrNull
import network.safeApiCall
import result.dataOrNull
import results.RequestResult

class ProfileRepository(private val api: ApiService, private val preferences: SharedPreferences) {
    private val current = MutableLiveData<Profile?>()
    val profile: LiveData<Profile?> = current

    suspend fun refresh() = update { api.profile() }

    suspend fun login(email: String, password: String) = session { api.login(mapOf("email" to email, "password" to password)) }

    suspend fun register(email: String, password: String, firstName: String, lastName: String) = session {
        api.register(mapOf("email" to email, "password" to password, "first_name" to firstName, "last_name" to lastName))
    }

    fun logout() {
        preferences.edit().remove(KEY_SESSION_TOKEN).apply()
        current.value = null
    }

    suspend fun changePassword(currentPassword: String, newPassword: String) =
        update { api.changePassword(mapOf("current_password" to currentPassword, "new_password" to newPassword)) }

    /**
     * Returns the raw result and leaves both the profile and the token untouched.
     */
    suspend fun forgotPassword(email: String) = safeApiCall { api.forgotPassword(mapOf("email" to email)) }

    /**
     * The pairs become the request map as given, and values may be null; for example,
     * updateProfile("is_private" to true) sends {is_private: true}.
     */
    suspend fun updateProfile(vararg changes: Pair<String, Any?>) = update { api.updateProfile(mapOf(*changes)) }

    suspend fun updateSettings(settings: EventSettings) = update { api.updateSettings(settings) }

    suspend fun updateSettings(vararg changes: Pair<String, Any>) = update { api.updateSettings(mapOf(*changes)) }

    suspend fun linkStartNumber(startNumber: String) = update { api.linkStartNumber(mapOf("start_number" to startNumber)) }

    suspend fun unlinkStartNumber() = update { api.unlinkStartNumber() }

    /**
     * The raw JPEG bytes are sent as an image/jpeg request body, and the returned profile replaces
     * the current one.
     */
    suspend fun uploadImage(jpeg: ByteArray) = update { api.uploadImage(RequestBody.create(MediaType.get("image/jpeg"), jpeg)) }

    /**
     * A 401 from any of these calls removes the token and clears the profile; other errors keep
     * both as they were. The profile is published with setValue, so callers must resume on the
     * main thread.
     */
    private suspend fun update(call: suspend () -> Profile): RequestResult<Profile> = safeApiCall(call).also {
        it.dataOrNull()?.let(current::setValue)
        if (it.errorOrNull()?.code == 401) logout()
    }

    /**
     * Unlike update, a failure here, a 401 included, changes neither the token nor the profile.
     */
    private suspend fun session(call: suspend () -> Session) = safeApiCall(call).also {
        it.dataOrNull()?.let { session ->
            preferences.edit().putString(KEY_SESSION_TOKEN, session.token).apply()
            current.value = session.profile
        }
    }
}
