/*
 * A function object that, when invoked, binds the live tracking switch of a notifications form
 * through the fragment's bindSwitch.
 */
package notificationsetup

import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.databinding.NotificationsBinding
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

class LiveTrackingSwitchBinder(
    private val fragment: ProfileSetupNotificationsFragment,
    private val binding: NotificationsBinding,
    private val settings: Map<String, Boolean>,
) : () -> Unit {
    /**
     * A settings map without a "live_tracking" key turns the switch on.
     */
    override fun invoke() = fragment.bindSwitch(binding.liveTracking, R.string.general_live_tracking, false, settings["live_tracking"] ?: true)
}
