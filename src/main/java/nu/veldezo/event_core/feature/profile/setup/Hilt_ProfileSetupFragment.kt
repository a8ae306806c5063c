/*
 * Abstract base that hands ProfileSetupFragment's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.profile.setup

import app.di.InjectedFragment

abstract class Hilt_ProfileSetupFragment(layoutId: Int) : InjectedFragment(layoutId)
