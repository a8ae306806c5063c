// Stand-in for the sign-in SDK's (nu.veldezo.sportid) image picker reset action.
package handlers

import image.ImagePicker

/** The picker dialog's reset action: removes the image ([kind] names the dialog button, unused). */
class ResetCallback(private val picker: ImagePicker, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = picker.reset()
}
