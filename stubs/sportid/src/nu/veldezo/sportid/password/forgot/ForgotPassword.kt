// Stand-in for the sign-in SDK's (nu.veldezo.sportid) forgot-password screens.
package nu.veldezo.sportid.password.forgot

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listeners.LiveDataObserver
import events.tracx.halvemarathonrotterdam.R
import kotlinx.coroutines.launch
import nu.veldezo.sportid.SportIdActivity
import nu.veldezo.sportid.SportIdClient
import nu.veldezo.sportid.SportIdFragment
import nu.veldezo.sportid.databinding.SportidForgotPasswordMaterialBinding
import nu.veldezo.sportid.databinding.SportidForgotPasswordVeldezoBinding
import nu.veldezo.sportid.emailError
import org.json.JSONObject

/** Requests a password reset for an email address; finishes once requested. */
class ForgotPasswordActivity : SportIdActivity() {
    val viewModel: ForgotPasswordViewModel by viewModels()

    override fun screen(material: Boolean) = if (material) MaterialForgotPasswordFragment() else VeldezoForgotPasswordFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.sent.observe(this) { finish() }
    }
}

class ForgotPasswordViewModel : ViewModel() {
    var email = ""
    @JvmField val loading = MutableLiveData(false)
    @JvmField val emailError = MutableLiveData<Int?>()
    @JvmField val sent = MutableLiveData<Boolean>()

    /** Checks the address, then asks the sign-in service to send a reset. */
    fun reset() {
        emailError.value = emailError(email)
        if (emailError.value != null) return
        loading.value = true
        viewModelScope.launch {
            val status = SportIdClient.post("account/password/forgot", JSONObject().put("email", email))
            loading.value = false
            if (status < 300) sent.value = true else emailError.value = R.string.sportid_email_unknown
        }
    }
}

class MaterialForgotPasswordFragment : SportIdFragment<SportidForgotPasswordMaterialBinding, ForgotPasswordViewModel>(
    R.layout.sportid_forgot_password_material, SportidForgotPasswordMaterialBinding::bind, ForgotPasswordViewModel::class.java
) {
    override fun wire() {
        binding.emailInput.editText!!.doAfterTextChanged { viewModel.email = it.toString() }
        binding.resetButton.setOnClickListener { viewModel.reset() }
    }
}

class VeldezoForgotPasswordFragment : SportIdFragment<SportidForgotPasswordVeldezoBinding, ForgotPasswordViewModel>(
    R.layout.sportid_forgot_password_veldezo, SportidForgotPasswordVeldezoBinding::bind, ForgotPasswordViewModel::class.java
) {
    override fun wire() {
        binding.emailInput.editText.doAfterTextChanged { viewModel.email = it.toString() }
        binding.resetButton.setOnClickListener { viewModel.reset() }
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(this, 6))
    }
}
