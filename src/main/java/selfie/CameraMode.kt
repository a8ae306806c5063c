/*
 * Two fixed camera setups, front lens and back lens, each paired with a default Fotoapparat
 * CameraConfiguration. Both values are exposed as Java fields.
 */
package selfie

import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front

sealed class CameraMode(
    @JvmField val lensPosition: LensPositionSelector,
    @JvmField val configuration: CameraConfiguration,
) {
    object Front : CameraMode(front(), CameraConfiguration())
    object Back : CameraMode(back(), CameraConfiguration())
}
