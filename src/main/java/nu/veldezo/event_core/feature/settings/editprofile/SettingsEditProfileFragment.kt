/*
 * Menu of profile fields. Each row opens its own edit screen through the navigator, and the back
 * button leaves the menu.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileBinding

@AndroidEntryPoint
class SettingsEditProfileFragment : Hilt_SettingsEditProfileFragment(R.layout.fragment_settings_edit_profile) {

    private val binding by viewBinding(FragmentSettingsEditProfileBinding::bind)
    private val navigator by lazyNavigator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navigator.goBack() }
        // Pairs each row with its destination, so adding a field here takes one more entry. The
        // pin code row goes to a settings destination, not an edit-profile one.
        mapOf(
            binding.name to R.id.settingsEditProfileNameFragment,
            binding.email to R.id.settingsEditProfileEmailFragment,
            binding.password to R.id.settingsEditProfilePasswordFragment,
            binding.gender to R.id.settingsEditProfileGenderFragment,
            binding.dateOfBirth to R.id.settingsEditProfileDateOfBirthFragment,
            binding.country to R.id.settingsEditProfileCountryFragment,
            binding.role to R.id.settingsEditProfileRoleFragment,
            binding.startNumber to R.id.settingsEditProfileStartNumberFragment,
            binding.pinCode to R.id.settingsPinCodeFragment,
        ).forEach { (row, destination) -> row.setOnClickListener { navigator.navigate(destination) } }
    }
}
