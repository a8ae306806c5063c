package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

interface LiveDataOwner {
    fun injectTimeline(timelineFragment: TimelineFragment)
}
