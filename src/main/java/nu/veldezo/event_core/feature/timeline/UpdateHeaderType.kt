/*
 * Timeline section headers, each with a title string and an optional navigation target.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R
import route.NavAction

enum class UpdateHeaderType(@StringRes val title: Int, val directions: NavDirections?) {
    INFO(R.string.timeline_info, NavAction(R.id.action_timeline_to_shortcutListFragment)),
    /**
     * No target, so this header has nothing to open.
     */
    UPDATES(R.string.timeline_updates, null),
    PARTNERS(R.string.timeline_partners, NavAction(R.id.action_timeline_to_sponsorListBottomSheetFragment)),
}
