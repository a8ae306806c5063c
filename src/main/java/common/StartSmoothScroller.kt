/*
 * Smooth scroller that finishes with the target item aligned to the start edge, both vertically
 * and horizontally.
 */
package common

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class StartSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
    override fun getHorizontalSnapPreference() = SNAP_TO_START
}
