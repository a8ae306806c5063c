/*
 * A vertical layout that adds a red error label after its inflated children; setError shows the
 * label with a string resource, or hides it when passed null.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

class InputLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val errorText = TextView(context).apply {
        setTextColor(Color.RED)
        isVisible = false
    }

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after inflation, so the label sits below the children declared in XML.
        addView(errorText)
    }

    fun setError(@StringRes error: Int?) {
        errorText.isVisible = error != null
        if (error != null) errorText.setText(error)
    }
}
