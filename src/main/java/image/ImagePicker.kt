package image

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Lets the user take a photo or choose one from the gallery, and hands the image's Uri to
 * [onPicked] (null when the user resets the image). Usable at any point of [activity]'s life.
 */
class ImagePicker(@JvmField val activity: ComponentActivity, private val onPicked: (Uri?) -> Unit) {

    @JvmField
    var canReset = false

    private val gallery = activity.activityResultRegistry
        .register("image_picker_gallery", ActivityResultContracts.GetContent()) { uri -> uri?.let(onPicked) }
    private val camera = activity.activityResultRegistry
        .register("image_picker_camera", ActivityResultContracts.TakePicturePreview()) { photo -> photo?.let { onPicked(activity.cacheImage(it)) } }

    fun takePhoto() = camera.launch(null)

    fun chooseFromGallery() = gallery.launch("image/*")

    fun reset() = onPicked(null)
}
