/*
 * Navigates from the timeline to an update, passing updateId.
 */
package route

import androidx.core.os.bundleOf
import events.tracx.halvemarathonrotterdam.R

class UpdateDetailDirections(updateId: Long) : NavAction(R.id.action_timeline_to_update_detail, bundleOf("updateId" to updateId))
