/*
 * Draws a clockwise arc that starts at twelve o'clock, with a sweep set by a progress value from 0
 * to 100; changing the colour or the progress redraws it.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ProgressRing @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A 4 dp stroke converted to pixels for the screen density.
        strokeWidth = 4 * resources.displayMetrics.density
    }

    var finishedStrokeColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    var progress = 0
        set(value) {
            // Values outside the range are clamped, so 150 is stored as 100 and -5 as 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view; the sweep is
        // progress times 3.6, so 50 draws 180 degrees.
        val inset = paint.strokeWidth / 2
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, progress * 3.6f, false, paint)
    }
}
