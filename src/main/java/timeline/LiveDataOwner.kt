package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** TimelineFragment's injector (Hilt's TimelineFragment_GeneratedInjector). */
interface LiveDataOwner {
    fun injectTimeline(timelineFragment: TimelineFragment)
}
