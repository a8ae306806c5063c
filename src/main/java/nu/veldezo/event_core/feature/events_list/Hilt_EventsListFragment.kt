package nu.veldezo.event_core.feature.events_list

import app.di.InjectedFragment

/** Base of EventsListFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_EventsListFragment(layoutId: Int) : InjectedFragment(layoutId)
