package nu.veldezo.event_core.feature.profile

import app.di.InjectedFragment

/** Base of GlobalProfileFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_GlobalProfileFragment(layoutId: Int) : InjectedFragment(layoutId)
