/*
 * Base class passing the layout id on to InjectedFragment, adding nothing else.
 */
package nu.veldezo.event_core.feature.events_list

import app.di.InjectedFragment

abstract class Hilt_EventsListFragment(layoutId: Int) : InjectedFragment(layoutId)
