/*
 * Base for the event screen, passing its layout to InjectedFragment.
 */
package nu.veldezo.event_core.feature.event

import app.di.InjectedFragment

abstract class Hilt_EventFragment(layoutId: Int) : InjectedFragment(layoutId)
