package nu.veldezo.event_core.feature.image_overlay

import events.tracx.halvemarathonrotterdam.R

/** The full-screen images the app lays over a screen once, each with its picture. */
enum class ImageOverlayType(val image: Int) {
    TIMELINE(R.drawable.image_overlay_timeline),
}
