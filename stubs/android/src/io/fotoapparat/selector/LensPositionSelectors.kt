// Stand-in for the Fotoapparat camera library's lens selectors.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition

/** Picks a lens from those a camera has, or none. */
typealias LensPositionSelector = Collection<LensPosition>.() -> LensPosition?

fun front(): LensPositionSelector = { find { it == LensPosition.Front } }

fun back(): LensPositionSelector = { find { it == LensPosition.Back } }
