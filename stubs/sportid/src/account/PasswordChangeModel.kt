// Stand-in for the sign-in SDK's (nu.veldezo.sportid) change-password view model.
package account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.tracx.halvemarathonrotterdam.R
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.sportid.SportIdClient
import org.json.JSONObject

/** The change-password screens' state; FragmentObserver checks the input on [saveClicked] and launches [ChangePasswordJob]. */
class PasswordChangeModel : ViewModel() {
    var currentPassword = ""
    var newPassword = ""
    @JvmField val currentPasswordError = MutableLiveData<Int?>()
    @JvmField val newPasswordError = MutableLiveData<Int?>()
    @JvmField val saving = MutableLiveData(false)
    @JvmField val saveClicked = MutableLiveData<Boolean>()
    @JvmField val changed = MutableLiveData<Boolean>()

    /** Asks the sign-in service to change the signed-in account's password. */
    suspend fun changePassword() {
        saving.value = true
        val status = SportIdClient.post("account/password", JSONObject().put("current_password", currentPassword).put("new_password", newPassword))
        saving.value = false
        if (status < 300) changed.value = true else currentPasswordError.value = R.string.sportid_password_wrong
    }
}

/** The password change request, launched in the model's scope. */
class ChangePasswordJob(private val model: PasswordChangeModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.changePassword()
}
