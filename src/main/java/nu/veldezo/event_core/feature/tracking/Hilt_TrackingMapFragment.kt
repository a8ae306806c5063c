/*
 * Abstract base that passes the layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.tracking

import app.di.InjectedFragment

abstract class Hilt_TrackingMapFragment(layoutId: Int) : InjectedFragment(layoutId)
