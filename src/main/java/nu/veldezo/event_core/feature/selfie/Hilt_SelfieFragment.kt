package nu.veldezo.event_core.feature.selfie

import app.di.InjectedFragment

/** Base of SelfieFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_SelfieFragment(layoutId: Int) : InjectedFragment(layoutId)
