/*
 * An image view whose icon property reads and writes the displayed drawable, so setting it to null
 * clears the image.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class EventActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var icon: Drawable?
        get() = drawable
        set(value) = setImageDrawable(value)
}
