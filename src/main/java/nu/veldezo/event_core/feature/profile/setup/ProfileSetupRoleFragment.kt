/*
 * Role step. A spectator tap sets the role directly, and the participant tap goes through
 * ViewClickDispatcher. Next saves the role through the shared ProfileSetupViewModel, which
 * advances the page once the save returns.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentProfileSetupRoleBinding

@AndroidEntryPoint
class ProfileSetupRoleFragment : Hilt_ProfileSetupRoleFragment(R.layout.fragment_profile_setup_role) {

    val binding by viewBinding(FragmentProfileSetupRoleBinding::bind)
    val viewModel: ProfileSetupViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.participant.setOnClickListener(ViewClickDispatcher(this, 11))
        binding.spectator.setOnClickListener { viewModel.selectRole(ProfileRole.SPECTATOR) }
        // The page moves only after updateProfile returns inside viewModelScope.
        binding.nextButton.setOnClickListener { viewModel.saveRole() }
        // roleSelected turns true once any role is set.
        viewModel.roleSelected.observe(viewLifecycleOwner, DispatchingObserver(this, 12))
    }
}
