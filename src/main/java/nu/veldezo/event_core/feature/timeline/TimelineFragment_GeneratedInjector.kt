/*
 * Declares one method, injectTimeline, taking the TimelineFragment instance to inject.
 */
package nu.veldezo.event_core.feature.timeline

interface TimelineFragment_GeneratedInjector {
    fun injectTimeline(timelineFragment: TimelineFragment)
}
