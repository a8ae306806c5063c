/*
 * Base for the selfie screen that hands its layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.selfie

import app.di.InjectedFragment

abstract class Hilt_SelfieFragment(layoutId: Int) : InjectedFragment(layoutId)
