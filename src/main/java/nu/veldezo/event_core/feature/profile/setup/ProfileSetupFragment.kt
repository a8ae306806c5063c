/*
 * Hosts the profile setup flow as a ViewPager2 of five step fragments, whose page and completion
 * come from ProfileSetupViewModel. This fragment owns that view model. Each step gets it through
 * requireParentFragment, so all steps share one page counter, role, validity flag and completed
 * value. Steps call next, previous or complete. This fragment observes page and completed and
 * hands their changes to DispatchingObserver and FragmentLiveDataObserver.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observers.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import navigation.ScreenNavigator
import nu.veldezo.event_core.databinding.FragmentProfileSetupBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import profilesetup.ProfileSetupAdapter

@AndroidEntryPoint
class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {

    val binding by viewBinding(FragmentProfileSetupBinding::bind)
    val viewModel: ProfileSetupViewModel by viewModels()

    @JvmField
    val mainViewModel = activityViewModels<MainViewModel>()

    @JvmField
    val navigator = lazy { ScreenNavigator(this) }

    /**
     * Public so ProfileSetupStartNumberFragment can ask it for the last step; null until
     * onViewCreated runs.
     */
    @JvmField
    var stepAdapter: ProfileSetupAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order sets the flow: role, start number, notifications, GPS, image. The image step
        // gets stepNumber 5, its place when counted from one.
        val steps = listOf(
            ProfileSetupRoleFragment(),
            ProfileSetupStartNumberFragment(),
            ProfileSetupNotificationsFragment(),
            ProfileSetupGpsFragment(),
            ProfileSetupImageFragment.newInstance(stepNumber = 5),
        )
        stepAdapter = ProfileSetupAdapter(this, steps)
        binding.viewPager.adapter = stepAdapter
        // Swipes are off, so pages change only through the view model's page value.
        binding.viewPager.isUserInputEnabled = false
        // A limit equal to the step count keeps all five pages created while another is shown, so
        // a step is not rebuilt when the user returns to it.
        binding.viewPager.offscreenPageLimit = steps.size
        binding.pageIndicator.count = steps.size
        // previous clamps at zero, so pressing back on the first step leaves page at 0.
        binding.back.setOnClickListener { viewModel.previous() }

        viewModel.page.observe(viewLifecycleOwner, DispatchingObserver(this, 10))
        viewModel.completed.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 10))
    }
}
