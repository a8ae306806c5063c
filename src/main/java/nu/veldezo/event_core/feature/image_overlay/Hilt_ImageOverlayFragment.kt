package nu.veldezo.event_core.feature.image_overlay

import app.di.InjectedDialog

/**
 * Base dialog passing the layout id on to InjectedDialog, adding nothing else.
 */
abstract class Hilt_ImageOverlayFragment(layoutId: Int) : InjectedDialog(layoutId)
