package nu.veldezo.event_core.feature.profile.setup

import app.di.InjectedFragment

/** Base of ProfileSetupGpsFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_ProfileSetupGpsFragment(layoutId: Int) : InjectedFragment(layoutId)
