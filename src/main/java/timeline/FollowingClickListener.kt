package timeline

import android.view.View
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** A tap on the timeline's following button (kind 1): opens the participants the user follows. */
class FollowingClickListener(private val fragment: TimelineFragment, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.findNavController().navigate(R.id.action_timeline_to_followingFragment)
}
