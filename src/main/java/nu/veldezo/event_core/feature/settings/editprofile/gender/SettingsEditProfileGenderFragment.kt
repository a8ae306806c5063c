/*
 * Lets the user edit the profile gender through SettingsEditProfileViewModel. Clicks on the gender
 * field, plus the gender, error, saving and saved streams, go to numbered dispatcher and observer
 * objects bound to this fragment. The save button calls saveGender directly. genders holds the
 * Gender constants in declaration order, and refreshTrigger is built from this fragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileGenderBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.shared.data.model.Gender
import observers.SwitchObserver
import scopes.lazyRefreshTrigger

@AndroidEntryPoint
class SettingsEditProfileGenderFragment : Hilt_SettingsEditProfileGenderFragment(R.layout.fragment_settings_edit_profile_gender) {

    val binding by viewBinding(FragmentSettingsEditProfileGenderBinding::bind)
    val viewModel: SettingsEditProfileViewModel by viewModels()

    @JvmField
    val genders = Gender.values().toList()

    @JvmField
    val refreshTrigger = lazyRefreshTrigger(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.genderText.setOnClickListener(ViewClickDispatcher(this, 20))
        binding.saveButton.setOnClickListener { viewModel.saveGender() }
        viewModel.gender.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 19))
        viewModel.error.observe(viewLifecycleOwner, SwitchObserver(this, 26))
        viewModel.saving.observe(viewLifecycleOwner, DispatchingObserver(this, 21))
        viewModel.saved.observe(viewLifecycleOwner, FragmentObserver(this, 28))
    }
}
