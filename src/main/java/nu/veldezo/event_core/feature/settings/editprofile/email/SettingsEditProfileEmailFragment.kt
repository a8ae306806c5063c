/*
 * Lets the user edit the profile email address. The text field is filled from viewModel.email and
 * writes every change back to it. Save clicks and the saving and emailError streams go to numbered
 * dispatcher and observer objects bound to this fragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileEmailBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observers.SwitchObserver

@AndroidEntryPoint
class SettingsEditProfileEmailFragment : Hilt_SettingsEditProfileEmailFragment(R.layout.fragment_settings_edit_profile_email) {

    val binding by viewBinding(FragmentSettingsEditProfileEmailBinding::bind)
    val viewModel: SettingsEditProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The field is filled before the listener on the next line is attached, so this first
        // setText does not echo back into viewModel.email.
        binding.emailText.setText(viewModel.email.value)
        binding.emailText.doAfterTextChanged { viewModel.email.value = it.toString() }
        binding.saveButton.setOnClickListener(ViewClickDispatcher(this, 19))
        viewModel.saving.observe(viewLifecycleOwner, SwitchObserver(this, 25))
        viewModel.emailError.observe(viewLifecycleOwner, FragmentObserver(this, 27))
    }
}
