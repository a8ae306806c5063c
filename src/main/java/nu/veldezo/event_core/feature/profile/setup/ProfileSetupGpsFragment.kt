/*
 * Step that asks for fine location permission. ProfileSetupGpsViewModel turns the current
 * permission into a Request or Completed state. The action button either requests the permission
 * or moves on, and skip always moves on through the shared setup view model.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.ProfileSetupGpsBinding
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel.ProfileSetupGpsState

@AndroidEntryPoint
class ProfileSetupGpsFragment : Hilt_ProfileSetupGpsFragment(R.layout.profile_setup_gps) {

    val binding by viewBinding(ProfileSetupGpsBinding::bind)
    val viewModel: ProfileSetupGpsViewModel by viewModels()
    /**
     * Resolved against the parent fragment, so it is the same instance that ProfileSetupFragment
     * pages with; requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val setupViewModel: ProfileSetupViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Registered as a field because activity result launchers must be registered before the
     * fragment is created. The grant flag is ignored, and the permission is read again instead.
     */
    private val permission = registerForActivityResult(RequestPermission()) { viewModel.update(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.skipButton.setOnClickListener { setupViewModel.next() }
        viewModel.state.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 11))
        // Runs on every view creation, so a permission granted or revoked elsewhere shows up when
        // the step comes back.
        viewModel.update(requireContext())
    }

    /**
     * The Completed state advances the flow. Any other state launches the permission request,
     * whose result refreshes the state rather than advancing.
     */
    fun onActionClicked(state: ProfileSetupGpsState) {
        if (state is ProfileSetupGpsState.Completed) setupViewModel.next() else permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
