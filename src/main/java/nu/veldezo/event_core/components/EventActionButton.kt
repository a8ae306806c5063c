package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A round icon button of a screen's app bar; [icon] is the image it shows. */
class EventActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var icon: Drawable?
        get() = drawable
        set(value) = setImageDrawable(value)
}
