// Stand-in for the sign-in SDK's (nu.veldezo.sportid) image picker.
package image

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/** Gets a profile image from the camera or the gallery for [activity] and hands it (null: removed) to [picked]. */
class ImagePicker(@JvmField val activity: ComponentActivity, private val picked: (Uri?) -> Unit) {
    /** Whether the picker offers to remove the image. */
    @JvmField var canReset = false

    private val camera = activity.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
        photo?.let { picked(Uri.fromFile(File(activity.cacheDir, "sportid-photo.jpg").apply { outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) } })) }
    }
    private val gallery = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { it?.let(picked) }

    fun takePhoto() = camera.launch(null)

    fun chooseFromGallery() = gallery.launch("image/*")

    fun reset() = picked(null)
}
