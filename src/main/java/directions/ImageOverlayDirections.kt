/*
 * Directions for the global image overlay action, passing the overlay type under the key type.
 * bundleOf throws for a value type that Bundle cannot hold.
 */
package directions

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

data class ImageOverlayDirections(val type: ImageOverlayType) : NavDirections {
    override fun getActionId() = R.id.action_global_imageOverlayFragment

    override fun getArguments() = bundleOf("type" to type)
}
