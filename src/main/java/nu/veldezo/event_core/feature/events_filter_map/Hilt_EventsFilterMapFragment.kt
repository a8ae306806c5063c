package nu.veldezo.event_core.feature.events_filter_map

import app.di.InjectedFragment

/** Base of EventsFilterMapFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_EventsFilterMapFragment(layoutId: Int) : InjectedFragment(layoutId)
