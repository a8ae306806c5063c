package notificationsetup

import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.databinding.NotificationsBinding
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

/** Shows the live-tracking notification choice of the setup step, as [settings] ("live_tracking") has it; on by default. */
class NotificationsToggleListener(
    private val fragment: ProfileSetupNotificationsFragment,
    private val binding: NotificationsBinding,
    private val settings: Map<String, Boolean>,
) : () -> Unit {
    override fun invoke() = fragment.bindSwitch(binding.liveTracking, R.string.general_live_tracking, false, settings["live_tracking"] ?: true)
}
