// Stand-in for the sign-in SDK's (nu.veldezo.sportid) login screens.
package nu.veldezo.sportid.login

import android.app.Application
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.listeners.ClickDispatcher
import app.listeners.LiveDataObserver
import app.observer.FragmentActionObserver
import app.observer.FragmentObserver
import app.observers.ViewClickDispatcher
import events.tracx.halvemarathonrotterdam.R
import kotlinx.coroutines.launch
import nu.veldezo.sportid.SportIdActivity
import nu.veldezo.sportid.SportIdFragment
import nu.veldezo.sportid.databinding.SportidLoginMaterialBinding
import nu.veldezo.sportid.databinding.SportidLoginVeldezoBinding
import nu.veldezo.sportid.emailError
import nu.veldezo.sportid.session
import results.RequestResult

/** Signs in with email and password; finishes with RESULT_OK once signed in. */
class LoginActivity : SportIdActivity() {
    val viewModel: LoginViewModel by viewModels()

    override fun screen(material: Boolean) = if (material) MaterialLoginFragment() else VeldezoLoginFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.forgotPassword.observe(this, FragmentActionObserver(this, 6))
        viewModel.loggedIn.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }
}

class LoginViewModel(application: Application) : AndroidViewModel(application) {
    var email = ""
    var password = ""
    @JvmField val loading = MutableLiveData(false)
    @JvmField val emailError = MutableLiveData<Int?>()
    @JvmField val passwordError = MutableLiveData<Int?>()
    @JvmField val forgotPassword = MutableLiveData<Boolean>()
    @JvmField val loggedIn = MutableLiveData<Boolean>()

    /** Checks the input, then logs in against the app's server. */
    fun login() {
        emailError.value = emailError(email)
        passwordError.value = if (password.isEmpty()) R.string.sportid_password_required else null
        if (emailError.value != null || passwordError.value != null) return
        loading.value = true
        viewModelScope.launch {
            val result = session.login(email, password)
            loading.value = false
            if (result is RequestResult.Success) loggedIn.value = true else passwordError.value = R.string.sportid_login_failed
        }
    }
}

class MaterialLoginFragment : SportIdFragment<SportidLoginMaterialBinding, LoginViewModel>(
    R.layout.sportid_login_material, SportidLoginMaterialBinding::bind, LoginViewModel::class.java
) {
    override fun wire() {
        binding.emailInput.editText!!.doAfterTextChanged { viewModel.email = it.toString() }
        binding.passwordInput.editText!!.doAfterTextChanged { viewModel.password = it.toString() }
        binding.loginButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.forgotPassword.setOnClickListener { viewModel.forgotPassword.value = true }
        viewModel.emailError.observe(viewLifecycleOwner) { binding.emailInput.error = it?.let(::getString) }
        viewModel.passwordError.observe(viewLifecycleOwner) { binding.passwordInput.error = it?.let(::getString) }
        viewModel.loading.observe(viewLifecycleOwner, FragmentActionObserver(this, 7))
    }
}

class VeldezoLoginFragment : SportIdFragment<SportidLoginVeldezoBinding, LoginViewModel>(
    R.layout.sportid_login_veldezo, SportidLoginVeldezoBinding::bind, LoginViewModel::class.java
) {
    override fun wire() {
        binding.emailInput.editText.doAfterTextChanged { viewModel.email = it.toString() }
        binding.passwordInput.editText.doAfterTextChanged { viewModel.password = it.toString() }
        binding.loginButton.setOnClickListener(ViewClickDispatcher(this, -1))
        binding.forgotPassword.setOnClickListener { viewModel.forgotPassword.value = true }
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
        viewModel.emailError.observe(viewLifecycleOwner, FragmentObserver(this, 8))
        viewModel.passwordError.observe(viewLifecycleOwner, FragmentActionObserver(this, 8))
    }
}
