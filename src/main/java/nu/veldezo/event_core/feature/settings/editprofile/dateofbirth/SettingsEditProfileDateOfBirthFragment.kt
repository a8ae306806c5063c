/*
 * Date of birth edit screen. A date picker writes the chosen date into the view model as an ISO
 * string, and the save button checks and sends it. The date, error and saving state are observed
 * to update the view.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import java.time.LocalDate
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observers.SwitchObserver

@AndroidEntryPoint
class SettingsEditProfileDateOfBirthFragment :
    Hilt_SettingsEditProfileDateOfBirthFragment(R.layout.fragment_settings_edit_profile_date_of_birth) {

    val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)
    private val viewModel: SettingsEditProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.dateInput.setOnClickListener {
            // The stored value is parsed as ISO yyyy-MM-dd; when there is none, the picker opens
            // on today.
            val date = viewModel.dateOfBirth.value?.let(LocalDate::parse) ?: LocalDate.now()
            // The picker counts months 0 to 11 and LocalDate counts 1 to 12, hence the -1 going in
            // and the +1 coming back. Picking March gives month 2, which is stored as month 03.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                viewModel.dateOfBirth.value = LocalDate.of(year, month + 1, day).toString()
            }, date.year, date.monthValue - 1, date.dayOfMonth).show()
        }
        // Only this button saves; picking a date just updates dateOfBirth.
        binding.saveButton.setOnClickListener { viewModel.saveDateOfBirth() }
        viewModel.dateOfBirth.observe(viewLifecycleOwner, SwitchObserver(this, 24))
        viewModel.error.observe(viewLifecycleOwner, FragmentObserver(this, 26))
        viewModel.saving.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 18))
    }
}
