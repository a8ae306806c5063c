package nu.veldezo.event_core.feature.profile.setup

import app.di.InjectedFragment

/** Base of ProfileSetupNotificationsFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_ProfileSetupNotificationsFragment(layoutId: Int) : InjectedFragment(layoutId)
