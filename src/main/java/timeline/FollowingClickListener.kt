/*
 * Handles a click on the timeline's following control in two steps. It first records a
 * timeline_click_following analytics event through the fragment's view model. It then navigates
 * from the timeline to the following screen.
 */
package timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import android.view.View
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class FollowingClickListener(private val fragment: TimelineFragment, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_following", AnalyticsParams.Default()))
        fragment.findNavController().navigate(R.id.action_timeline_to_followingFragment)
    }
}
