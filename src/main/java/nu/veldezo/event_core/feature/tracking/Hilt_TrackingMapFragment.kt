package nu.veldezo.event_core.feature.tracking

import app.di.InjectedFragment

/** Base of TrackingMapFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_TrackingMapFragment(layoutId: Int) : InjectedFragment(layoutId)
