/*
 * Abstract base that hands ProfileSetupRoleFragment's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.profile.setup

import app.di.InjectedFragment

abstract class Hilt_ProfileSetupRoleFragment(layoutId: Int) : InjectedFragment(layoutId)
