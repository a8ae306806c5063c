package nu.veldezo.event_core.feature.event

import app.di.InjectedFragment

/** Base of EventFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_EventFragment(layoutId: Int) : InjectedFragment(layoutId)
