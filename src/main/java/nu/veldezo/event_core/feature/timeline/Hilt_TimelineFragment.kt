/*
 * Injects a TimelineFragment by casting the given component to TimelineFragment_GeneratedInjector
 * and calling injectTimeline.
 */
package nu.veldezo.event_core.feature.timeline

import app.di.InjectedFragment

abstract class Hilt_TimelineFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as TimelineFragment_GeneratedInjector).injectTimeline(this as TimelineFragment)
}
