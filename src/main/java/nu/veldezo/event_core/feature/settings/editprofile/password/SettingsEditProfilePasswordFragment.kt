/*
 * Lets the user change the account password. Edits to the current and new password fields are
 * copied into the view model, and the save button calls savePassword. The error and saved streams
 * go to numbered observer objects bound to this fragment. Unlike the name and email screens,
 * neither field is filled from the view model when the view is created.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.observers.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observers.SwitchObserver
import scopes.lazyRefreshTrigger

@AndroidEntryPoint
class SettingsEditProfilePasswordFragment :
    Hilt_SettingsEditProfilePasswordFragment(R.layout.fragment_settings_edit_profile_password) {

    val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)
    private val viewModel: SettingsEditProfileViewModel by viewModels()

    @JvmField
    val refreshTriggerLazy = lazyRefreshTrigger(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Each change replaces the stored value with the whole field text, so savePassword sees
        // exactly what is on screen at the moment of the click.
        binding.currentPassword.doAfterTextChanged { viewModel.currentPassword = it.toString() }
        binding.newPassword.doAfterTextChanged { viewModel.newPassword = it.toString() }
        binding.saveButton.setOnClickListener { viewModel.savePassword() }
        viewModel.error.observe(viewLifecycleOwner, DispatchingObserver(this, 23))
        viewModel.saved.observe(viewLifecycleOwner, SwitchObserver(this, 27))
    }
}
