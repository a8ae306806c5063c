package nu.veldezo.event_core.feature.share_result

import app.di.InjectedFragment

/** Base of ShareResultFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_ShareResultFragment(layoutId: Int) : InjectedFragment(layoutId)
