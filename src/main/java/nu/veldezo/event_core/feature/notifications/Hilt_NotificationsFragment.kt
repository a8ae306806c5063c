package nu.veldezo.event_core.feature.notifications

import app.di.InjectedFragment

/** Base of NotificationsFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_NotificationsFragment(layoutId: Int) : InjectedFragment(layoutId)
