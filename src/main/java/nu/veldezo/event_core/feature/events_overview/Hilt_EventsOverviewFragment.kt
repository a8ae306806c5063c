/*
 * Base class whose inject casts the component and this fragment, then injects; a wrong type throws
 * ClassCastException.
 */
package nu.veldezo.event_core.feature.events_overview

import app.di.InjectedFragment

abstract class Hilt_EventsOverviewFragment(layoutId: Int) : InjectedFragment(layoutId) {
    override fun inject(component: Any) = (component as ge.g_2).injectEventsOverview(this as EventsOverviewFragment)
}
