/*
 * Opens the settings screen from the timeline through NavigationUtils, using the fragment's nav
 * controller when invoked.
 */
package timeline

import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import common.NavigationUtils

class SettingsNavigationHandler(
    val fragment: TimelineFragment
) : () -> Unit {
    override fun invoke() {
        NavigationUtils.navigate(
            R.id.action_timeline_to_settingsFragment,
            fragment.findNavController()
        )
    }
}
