/*
 * Lets the user edit the first and last name held in SettingsEditProfileViewModel. Each field is
 * filled from the view model and writes every edit back, and the save button calls saveName. Back
 * clicks go through a navigator read through .value. The error, saving and saved streams go to
 * numbered observer objects bound to this fragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observers.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileNameBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

@AndroidEntryPoint
class SettingsEditProfileNameFragment : Hilt_SettingsEditProfileNameFragment(R.layout.fragment_settings_edit_profile_name) {

    val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)
    private val viewModel: SettingsEditProfileViewModel by viewModels()

    @JvmField
    val navigator = lazyNavigator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navigator.value.goBack() }
        // Each field is filled before its doAfterTextChanged listener is attached, so the first
        // text does not write back into the view model.
        binding.firstName.setText(viewModel.firstName)
        binding.firstName.doAfterTextChanged { viewModel.firstName = it.toString() }
        binding.lastName.setText(viewModel.lastName)
        binding.lastName.doAfterTextChanged { viewModel.lastName = it.toString() }
        binding.saveButton.setOnClickListener { viewModel.saveName() }
        viewModel.error.observe(viewLifecycleOwner, DispatchingObserver(this, 22))
        viewModel.saving.observe(viewLifecycleOwner, FragmentObserver(this, 29))
        viewModel.saved.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 20))
    }
}
