package timeline

import android.view.View
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class FollowingClickListener(private val fragment: TimelineFragment, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.findNavController().navigate(R.id.action_timeline_to_followingFragment)
}
