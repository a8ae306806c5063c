/*
 * Notifications step. It shows the newsletter switch from the shared profile and passes the
 * notifications map to SwitchObserver; the next button goes through ViewClickDispatcher.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupNotificationsBinding
import nu.veldezo.event_core.databinding.SwitchRowBinding
import observers.SwitchObserver

@AndroidEntryPoint
class ProfileSetupNotificationsFragment : Hilt_ProfileSetupNotificationsFragment(R.layout.fragment_profile_setup_notifications) {

    val binding by viewBinding(FragmentProfileSetupNotificationsBinding::bind)

    /**
     * Lazy handle on the parent-owned ProfileSetupViewModel, read through .value.
     */
    @JvmField
    val viewModel = viewModels<ProfileSetupViewModel>(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.nextButton.setOnClickListener(ViewClickDispatcher(this, 10))
        viewModel.value.notifications.observe(viewLifecycleOwner, SwitchObserver(this, 15))
        // Redraws on every profile emission; a null profile or null settings leaves the switch
        // unchecked.
        viewModel.value.profile.observe(viewLifecycleOwner) {
            bindSwitch(binding.notifications.newsRow, R.string.profile_setup_newsletter, false, it?.settings?.newsletter == true)
        }
    }

    /**
     * A background resource of 0 clears the background, so showDivider false leaves the row
     * without the divider drawable.
     */
    fun bindSwitch(row: SwitchRowBinding, title: Int, showDivider: Boolean, checked: Boolean) {
        row.switchView.setText(title)
        row.switchView.isChecked = checked
        row.root.setBackgroundResource(if (showDivider) R.drawable.profile_row_divider else 0)
    }
}
