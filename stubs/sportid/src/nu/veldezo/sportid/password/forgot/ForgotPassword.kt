// Stand-in for the sign-in SDK's (nu.veldezo.sportid) forgot-password screens.
package nu.veldezo.sportid.password.forgot

import android.app.Application
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.listeners.LiveDataObserver
import app.observer.FragmentActionObserver
import app.observer.FragmentObserver
import events.tracx.halvemarathonrotterdam.R
import kotlinx.coroutines.launch
import nu.veldezo.sportid.SportIdActivity
import nu.veldezo.sportid.SportIdFragment
import nu.veldezo.sportid.databinding.SportidForgotPasswordMaterialBinding
import nu.veldezo.sportid.databinding.SportidForgotPasswordVeldezoBinding
import nu.veldezo.sportid.emailError
import nu.veldezo.sportid.session
import results.RequestResult

/** Requests a password reset for an email address; finishes once requested. */
class ForgotPasswordActivity : SportIdActivity() {
    val viewModel: ForgotPasswordViewModel by viewModels()

    override fun screen(material: Boolean) = if (material) MaterialForgotPasswordFragment() else VeldezoForgotPasswordFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.sent.observe(this) { finish() }
    }
}

class ForgotPasswordViewModel(application: Application) : AndroidViewModel(application) {
    var email = ""
    @JvmField val loading = MutableLiveData(false)
    @JvmField val emailError = MutableLiveData<Int?>()
    @JvmField val sent = MutableLiveData<Boolean>()

    /** Checks the address, then asks the app's server to send a reset. */
    fun reset() {
        emailError.value = emailError(email)
        if (emailError.value != null) return
        loading.value = true
        viewModelScope.launch {
            val result = session.forgotPassword(email)
            loading.value = false
            if (result is RequestResult.Success) sent.value = true else emailError.value = R.string.sportid_email_unknown
        }
    }
}

class MaterialForgotPasswordFragment : SportIdFragment<SportidForgotPasswordMaterialBinding, ForgotPasswordViewModel>(
    R.layout.sportid_forgot_password_material, SportidForgotPasswordMaterialBinding::bind, ForgotPasswordViewModel::class.java
) {
    override fun wire() {
        binding.emailInput.editText!!.doAfterTextChanged { viewModel.email = it.toString() }
        binding.resetButton.setOnClickListener { viewModel.reset() }
        viewModel.loading.observe(viewLifecycleOwner, FragmentObserver(this, 11))
        viewModel.emailError.observe(viewLifecycleOwner, FragmentActionObserver(this, -1))
    }
}

class VeldezoForgotPasswordFragment : SportIdFragment<SportidForgotPasswordVeldezoBinding, ForgotPasswordViewModel>(
    R.layout.sportid_forgot_password_veldezo, SportidForgotPasswordVeldezoBinding::bind, ForgotPasswordViewModel::class.java
) {
    override fun wire() {
        binding.emailInput.editText.doAfterTextChanged { viewModel.email = it.toString() }
        binding.resetButton.setOnClickListener { viewModel.reset() }
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(this, 6))
        viewModel.emailError.observe(viewLifecycleOwner, FragmentObserver(this, 12))
    }
}
