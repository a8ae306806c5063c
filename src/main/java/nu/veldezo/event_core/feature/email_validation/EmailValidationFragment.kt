/*
 * Drives the email confirmation screen, where the user either confirms or asks for the email
 * again. The view model refreshes the profile and sets confirmed once the email is confirmed; the
 * fragment then leaves this screen and opens the newsletter sheet. Both actions run through one
 * helper that switches the loading state on and off around them. registration() launches sign-up
 * and, from its result, routes either to this screen or straight to the newsletter sheet.
 */
package nu.veldezo.event_core.feature.email_validation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentEmailValidationBinding
import nu.veldezo.sportid.register.RegisterActivity
import observers.SwitchObserver
import repository.ProfileRepository
import result.dataOrNull
import scopes.lazyRefreshTrigger

@AndroidEntryPoint
class EmailValidationFragment : Hilt_EmailValidationFragment(R.layout.fragment_email_validation) {

    val binding by viewBinding(FragmentEmailValidationBinding::bind)
    private val viewModel: EmailValidationViewModel by viewModels()

    @JvmField
    val refreshTriggerLazy = lazyRefreshTrigger(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.confirmButton.setOnClickListener { viewModel.confirm() }
        binding.resendButton.setOnClickListener { viewModel.resend() }
        viewModel.isLoading.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        viewModel.confirmed.observe(viewLifecycleOwner, SwitchObserver(this, 0))
        // Any value on confirmed means success, because the view model only ever sets it to true;
        // the trigger then pops this screen before opening the newsletter sheet.
        viewModel.confirmed.observe(viewLifecycleOwner) { refreshTriggerLazy.value.run { goBack(); navigate(R.id.newsletterBottomSheetFragment) } }
    }
}

// Starts the register screen; its result opens the email validation or, once complete, the newsletter sheet
fun Fragment.registration(): () -> Unit {
    // Must be registered before the fragment is started, or registerForActivityResult throws;
    // calling registration() from a property initializer meets this.
    val launcher = registerForActivityResult(StartActivityForResult()) {
        // Result codes other than RESULT_OK, such as a cancelled registration, leave navigation
        // untouched.
        if (it.resultCode == Activity.RESULT_OK) findNavController().navigate(
            if (it.data?.hasExtra("extra_email") == true) R.id.emailValidationFragment else R.id.newsletterBottomSheetFragment
        )
    }
    // The returned function can be called repeatedly; each call starts a new RegisterActivity.
    return { launcher.launch(Intent(requireContext(), RegisterActivity::class.java)) }
}

class EmailValidationViewModel @Inject constructor(private val profileRepository: ProfileRepository) : BaseViewModel() {
    val confirmed = MutableLiveData<Boolean>()

    /**
     * Sets confirmed only when the refresh succeeds and the fresh profile reports a confirmed
     * email; a failed refresh or an unconfirmed email changes nothing, so the user can try again.
     */
    fun confirm() = call { profileRepository.refresh().dataOrNull()?.takeIf { it.emailConfirmed }?.let { confirmed.value = true } }

    /**
     * Sends the profile's current email through updateProfile; if no profile is loaded, the value
     * sent is null.
     */
    fun resend() = call { profileRepository.updateProfile("email" to profileRepository.profile.value?.email) }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared; the loading
     * state it toggles is what the fragment observes through isLoading.
     */
    private fun call(block: suspend () -> Unit) {
        viewModelScope.launch {
            startLoading()
            block()
            stopLoading()
        }
    }
}
