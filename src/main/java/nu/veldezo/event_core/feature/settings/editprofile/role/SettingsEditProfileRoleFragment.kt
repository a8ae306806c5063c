/*
 * Lets the user choose between the spectator and participant roles, keeping the radio group and
 * viewModel.role in step both ways. Save clicks and the saving, failed and saved streams go to
 * numbered dispatcher and observer objects bound to this fragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import navigation.lazyNavigator
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileRoleBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import observers.SwitchObserver

@AndroidEntryPoint
class SettingsEditProfileRoleFragment : Hilt_SettingsEditProfileRoleFragment(R.layout.fragment_settings_edit_profile_role) {

    val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind)
    val viewModel: SettingsEditProfileViewModel by viewModels()
    val navigator by lazyNavigator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navigator.goBack() }
        // Any checked id other than R.id.spectator maps to PARTICIPANT. That includes the -1 a
        // RadioGroup reports when its selection is cleared.
        binding.roleGroup.setOnCheckedChangeListener { _, id ->
            viewModel.role.value = if (id == R.id.spectator) ProfileRole.SPECTATOR else ProfileRole.PARTICIPANT
        }
        // A null or PARTICIPANT role checks participant. check() fires the listener above, which
        // writes the same role back. The observer then calls check() with the id that is already
        // checked; RadioGroup ignores that, so the loop stops.
        viewModel.role.observe(viewLifecycleOwner) {
            binding.roleGroup.check(if (it == ProfileRole.SPECTATOR) R.id.spectator else R.id.participant)
        }
        binding.saveButton.setOnClickListener(ViewClickDispatcher(this, 21))
        viewModel.saving.observe(viewLifecycleOwner, DispatchingObserver(this, 24))
        viewModel.failed.observe(viewLifecycleOwner, SwitchObserver(this, 28))
        viewModel.saved.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 22))
    }
}
