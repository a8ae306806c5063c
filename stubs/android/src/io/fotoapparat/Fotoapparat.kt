// Stand-in for the Fotoapparat camera library: a camera is a device, not had here.
package io.fotoapparat

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView

/** A camera with a back and a front lens whose preview is the plain frame [view] shows; a picture is that frame. */
class Fotoapparat(
    private val view: CameraView,
    lensPosition: LensPositionSelector = back(),
    private var cameraConfiguration: CameraConfiguration = CameraConfiguration(),
) {
    private val lenses = listOf(LensPosition.Back, LensPosition.Front)

    init {
        view.lens = select(lensPosition)
    }

    /** Starts the preview. */
    fun start() {
        view.previewing = true
    }

    fun stop() {
        view.previewing = false
    }

    /** Moves to the lens [lensPosition] picks, with [cameraConfiguration]. */
    fun switchTo(lensPosition: LensPositionSelector, cameraConfiguration: CameraConfiguration) {
        view.lens = select(lensPosition)
        this.cameraConfiguration = cameraConfiguration
    }

    fun takePicture() = PhotoResult(view.frame(), cameraConfiguration.jpegQuality)

    private fun select(selector: LensPositionSelector) = lenses.selector() ?: error("no such lens on this camera")
}
