package nu.veldezo.event_core.feature.explore

import app.di.InjectedFragment

/** Base of ExploreFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_ExploreFragment(layoutId: Int) : InjectedFragment(layoutId)
