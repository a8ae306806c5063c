/*
 * Draws a circular map marker on a 24dp square bitmap, filled or outlined. It uses the given
 * colour string or, when that is null, the active event's primary colour. Color.parseColor throws
 * on a string it cannot parse.
 */
package markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import store.ActiveEventStore
import util.Dimensions

object MarkerIcons {

    fun createMarkerIcon(context: Context, color: String?, filled: Boolean): BitmapDescriptor {
        val size = Dimensions.dpToPx(24)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color?.let(Color::parseColor) ?: ActiveEventStore.primaryColor()
            style = if (filled) Paint.Style.FILL else Paint.Style.STROKE
            strokeWidth = size / 6f
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        // The radius leaves a margin of one stroke width. At 72px, the stroke is 12, so the circle
        // centred at 36 has radius 24, and an outline spans 18 to 30 from the centre.
        Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f - paint.strokeWidth, paint)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
