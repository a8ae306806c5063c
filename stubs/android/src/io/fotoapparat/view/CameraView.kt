// Stand-in for the Fotoapparat camera library's preview view.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fotoapparat.characteristic.LensPosition

/** Shows the camera's preview: a plain frame, lighter for the front lens; black while stopped. */
class CameraView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    internal var lens: LensPosition = LensPosition.Back
        set(value) { field = value; invalidate() }
    internal var previewing = false
        set(value) { field = value; invalidate() }
    private val paint = Paint().apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 4f }

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) = paintFrame(canvas, width, height)

    /** The frame shown now, as a bitmap (480x640 while the view has no size). */
    internal fun frame(): Bitmap {
        val w = if (width > 0) width else 480
        val h = if (height > 0) height else 640
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { paintFrame(Canvas(it), w, h) }
    }

    private fun paintFrame(canvas: Canvas, w: Int, h: Int) {
        if (!previewing) return canvas.drawColor(Color.BLACK)
        canvas.drawColor(if (lens == LensPosition.Front) Color.rgb(150, 150, 160) else Color.rgb(70, 75, 80))
        canvas.drawRect(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f, paint)
    }
}
