/*
 * Converts dp to pixels using the system display density, rounded: 10 dp at density 2.75 gives
 * 27.5, which rounds to 28 px.
 */
package util

import android.content.res.Resources
import kotlin.math.roundToInt

object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
