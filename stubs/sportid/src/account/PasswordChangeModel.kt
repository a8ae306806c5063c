// Stand-in for the sign-in SDK's (nu.veldezo.sportid) change-password view model.
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import events.tracx.halvemarathonrotterdam.R
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.sportid.session
import results.RequestResult

/** The change-password screens' state; FragmentObserver checks the input on [saveClicked] and launches [ChangePasswordJob]. */
class PasswordChangeModel(application: Application) : AndroidViewModel(application) {
    var currentPassword = ""
    var newPassword = ""
    @JvmField val currentPasswordError = MutableLiveData<Int?>()
    @JvmField val newPasswordError = MutableLiveData<Int?>()
    @JvmField val saving = MutableLiveData(false)
    @JvmField val saveClicked = MutableLiveData<Boolean>()
    @JvmField val changed = MutableLiveData<Boolean>()

    /** Asks the app's server to change the signed-in account's password. */
    suspend fun changePassword() {
        saving.value = true
        val result = session.changePassword(currentPassword, newPassword)
        saving.value = false
        if (result is RequestResult.Success) changed.value = true else currentPasswordError.value = R.string.sportid_password_wrong
    }
}

/** The password change request, launched in the model's scope. */
class ChangePasswordJob(private val model: PasswordChangeModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.changePassword()
}
