// Stand-in for the PageIndicatorView library (not served here).
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.properties.Delegates

/** A row of [count] dots, the [selection] one in [selectedColor], the others in [unselectedColor]. */
class PageIndicatorView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Only View reads attrs here; count, selection and colours start at fixed values and must be
     * set in code, unlike the library, which reads its piv_ XML attributes.
     */
    var count by redraw(0)
    var selection by redraw(0)
    var selectedColor by redraw(Color.BLACK)
    var unselectedColor by redraw(Color.LTGRAY)
    private val radius = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun <T> redraw(initial: T) = Delegates.observable(initial) { _, _, _ ->
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
        resolveSize((radius * 3 * count).toInt(), widthMeasureSpec),
        resolveSize((radius * 3).toInt(), heightMeasureSpec),
    )

    override fun onDraw(canvas: Canvas) {
        val start = (width - radius * 3 * count) / 2 + radius * 1.5f
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedColor else unselectedColor
            canvas.drawCircle(start + i * radius * 3, height / 2f, radius, paint)
        }
    }
}
