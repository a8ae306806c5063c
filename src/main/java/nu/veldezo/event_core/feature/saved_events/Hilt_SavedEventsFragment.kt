package nu.veldezo.event_core.feature.saved_events

import app.di.InjectedFragment

/** Base of SavedEventsFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SavedEventsFragment(layoutId: Int) : InjectedFragment(layoutId)
