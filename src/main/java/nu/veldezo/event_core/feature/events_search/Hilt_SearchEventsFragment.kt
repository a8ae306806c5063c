package nu.veldezo.event_core.feature.events_search

import app.di.InjectedFragment

/**
 * Base class passing the layout id on to InjectedFragment, adding nothing else.
 */
abstract class Hilt_SearchEventsFragment(layoutId: Int) : InjectedFragment(layoutId)
