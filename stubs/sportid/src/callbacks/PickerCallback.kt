// Stand-in for the sign-in SDK's (nu.veldezo.sportid) image picker actions.
package callbacks

import image.ImagePicker

/** The picker dialog's action [kind]: 2 takes a photo, any other chooses one from the gallery. */
class PickerCallback(private val picker: ImagePicker, private val kind: Int) : () -> Unit {
    override fun invoke() = if (kind == 2) picker.takePhoto() else picker.chooseFromGallery()
}
