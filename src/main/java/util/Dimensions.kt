package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels of this device. */
object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
