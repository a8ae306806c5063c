/*
 * Base class passing the layout id on to InjectedFragment, adding nothing else.
 */
package nu.veldezo.event_core.feature.events_filter_map

import app.di.InjectedFragment

abstract class Hilt_EventsFilterMapFragment(layoutId: Int) : InjectedFragment(layoutId)
