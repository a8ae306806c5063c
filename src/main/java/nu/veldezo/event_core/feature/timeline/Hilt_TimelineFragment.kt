package nu.veldezo.event_core.feature.timeline

import app.di.InjectedFragment

/** Base of TimelineFragment (Hilt's generated class, by hand): FragmentInjector fills `dependency`. */
abstract class Hilt_TimelineFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as timeline.LiveDataOwner).injectTimeline(this as TimelineFragment)
}
