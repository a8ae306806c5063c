// Stand-in for the sign-in SDK's (nu.veldezo.sportid) register screens.
package nu.veldezo.sportid.register

import android.app.Application
import android.os.Bundle
import android.text.InputType
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.listeners.ClickDispatcher
import app.listeners.LiveDataObserver
import app.observer.FragmentObserver
import events.tracx.halvemarathonrotterdam.R
import analytics.Tracker
import kotlinx.coroutines.launch
import nu.veldezo.event_core.EventApplication
import nu.veldezo.sportid.SportIdActivity
import nu.veldezo.sportid.SportIdFragment
import nu.veldezo.sportid.databinding.SportidRegisterMaterialBinding
import nu.veldezo.sportid.databinding.SportidRegisterVeldezoBinding
import nu.veldezo.sportid.emailError
import nu.veldezo.sportid.session
import results.RequestResult
import session.UserSession
import signup.RegisterResult
import tracking.SignUpAnalytics

/** Creates an account: the Material skin asks email and password at once, the Veldezo skin one per step. */
class RegisterActivity : SportIdActivity() {
    val viewModel: RegisterViewModel by viewModels()
    @JvmField val controller = lazy { RegisterController(this) }
    @JvmField val analytics = lazy { SignUpAnalytics(Tracker()) }
    @JvmField val userSession = lazy { UserSession((application as EventApplication).applicationComponent.profileRepository) }

    override fun screen(material: Boolean) = if (material) MaterialRegisterFragment() else VeldezoRegisterFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.step.observe(this, LiveDataObserver(this, 7))
        viewModel.result.observe(this, FragmentObserver(this, -1))
    }
}

/** Shows the Veldezo register step the view model is at. */
class RegisterController(private val activity: RegisterActivity) {
    fun showStep() {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, VeldezoRegisterFragment()).commit()
    }
}

class RegisterViewModel(application: Application) : AndroidViewModel(application) {
    var email = ""
    var password = ""
    /** The Veldezo skin's step: 0 asks the email, 1 the password. */
    @JvmField val step = MutableLiveData<Int>()
    @JvmField val emailError = MutableLiveData<Int?>()
    @JvmField val passwordError = MutableLiveData<Int?>()
    @JvmField val result = MutableLiveData<RegisterResult>()

    /** The Veldezo skin's continue: from a valid email to the password step, then registers. */
    fun onContinue() {
        if (step.value == 1) return register()
        emailError.value = emailError(email)
        if (emailError.value == null) step.value = 1
    }

    /** Checks the input, then registers with the app's server. */
    fun register() {
        emailError.value = emailError(email)
        passwordError.value = if (password.length < 6) R.string.sportid_password_short else null
        if (emailError.value != null || passwordError.value != null) return
        viewModelScope.launch {
            when ((session.register(email, password, "", "") as? RequestResult.Error)?.code) {
                null -> result.value = if (session.profile.value?.emailConfirmed == false) RegisterResult.EmailPending(email) else RegisterResult.Success
                409 -> emailError.value = R.string.sportid_email_taken
            }
        }
    }
}

class MaterialRegisterFragment : SportIdFragment<SportidRegisterMaterialBinding, RegisterViewModel>(
    R.layout.sportid_register_material, SportidRegisterMaterialBinding::bind, RegisterViewModel::class.java
) {
    override fun wire() {
        binding.emailInput.editText!!.doAfterTextChanged { viewModel.email = it.toString() }
        binding.passwordInput.editText!!.doAfterTextChanged { viewModel.password = it.toString() }
        binding.registerButton.setOnClickListener { viewModel.register() }
        binding.close.setOnClickListener(ClickDispatcher(this, 4))
        viewModel.emailError.observe(viewLifecycleOwner, FragmentObserver(this, 13))
        viewModel.passwordError.observe(viewLifecycleOwner) { binding.passwordInput.error = it?.let(::getString) }
    }
}

class VeldezoRegisterFragment : SportIdFragment<SportidRegisterVeldezoBinding, RegisterViewModel>(
    R.layout.sportid_register_veldezo, SportidRegisterVeldezoBinding::bind, RegisterViewModel::class.java
) {
    override fun wire() {
        val passwordStep = viewModel.step.value == 1
        binding.inputField.editText.apply {
            setHint(if (passwordStep) R.string.sportid_password else R.string.sportid_email)
            inputType = InputType.TYPE_CLASS_TEXT or if (passwordStep) InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            doAfterTextChanged { if (passwordStep) viewModel.password = it.toString() else viewModel.email = it.toString() }
        }
        binding.continueButton.setOnClickListener { viewModel.onContinue() }
        (if (passwordStep) viewModel.passwordError else viewModel.emailError).observe(viewLifecycleOwner, LiveDataObserver(this, 8))
    }
}
