package nu.veldezo.event_core.feature.image_overlay

import app.di.InjectedDialog

/** Base of ImageOverlayFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_ImageOverlayFragment(layoutId: Int) : InjectedDialog(layoutId)
