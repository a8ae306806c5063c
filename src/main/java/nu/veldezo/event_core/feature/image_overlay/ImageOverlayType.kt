/*
 * Overlay kinds, each holding a drawable resource id; only TIMELINE exists.
 */
package nu.veldezo.event_core.feature.image_overlay

import events.tracx.halvemarathonrotterdam.R

enum class ImageOverlayType(val image: Int) {
    TIMELINE(R.drawable.image_overlay_timeline),
}
