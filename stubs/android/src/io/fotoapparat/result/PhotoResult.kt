// Stand-in for the Fotoapparat camera library's picture results.
package io.fotoapparat.result

import android.graphics.Bitmap
import java.io.File

/** A picture taken, as a bitmap or saved to a JPEG file. */
class PhotoResult(private val bitmap: Bitmap, private val jpegQuality: Int) {
    fun toBitmap() = PendingResult(BitmapPhoto(bitmap))

    fun saveToFile(file: File) = PendingResult(file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, it); Unit })
}

class BitmapPhoto(@JvmField val bitmap: Bitmap)

/** A result of the camera, handed to [whenAvailable] or returned by [await]. */
class PendingResult<T>(private val value: T) {
    fun await() = value

    fun whenAvailable(callback: (T?) -> Unit) = callback(value)
}
