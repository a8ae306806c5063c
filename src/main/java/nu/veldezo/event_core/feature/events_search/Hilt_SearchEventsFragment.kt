package nu.veldezo.event_core.feature.events_search

import app.di.InjectedFragment

/** Base of SearchEventsFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SearchEventsFragment(layoutId: Int) : InjectedFragment(layoutId)
