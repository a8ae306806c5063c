package nu.veldezo.event_core.feature.notifications

import app.di.InjectedFragment

/**
 * Base class passing the layout id on to InjectedFragment, adding nothing else.
 */
abstract class Hilt_NotificationsFragment(layoutId: Int) : InjectedFragment(layoutId)
