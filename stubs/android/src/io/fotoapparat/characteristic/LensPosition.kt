// Stand-in for the Fotoapparat camera library's lens positions.
package io.fotoapparat.characteristic

/** Where a camera lens faces. */
sealed class LensPosition {
    object Front : LensPosition()
    object Back : LensPosition()
}
