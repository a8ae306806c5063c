package nu.veldezo.event_core.feature.following

import app.di.InjectedFragment

/**
 * Base class passing the layout id on to InjectedFragment, adding nothing else.
 */
abstract class Hilt_FollowingFragment(layoutId: Int) : InjectedFragment(layoutId)
