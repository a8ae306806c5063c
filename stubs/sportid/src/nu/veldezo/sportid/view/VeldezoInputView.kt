// Stand-in for the sign-in SDK's (nu.veldezo.sportid) Veldezo skin text input.
package nu.veldezo.sportid.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

/** A text field (android:hint and android:inputType from the layout) with an error line under it. */
class VeldezoInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val editText = EditText(context)
    private val errorText = TextView(context)

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType)).apply {
            editText.hint = getText(0)
            editText.inputType = getInt(1, editText.inputType)
            recycle()
        }
        errorText.setTextColor(Color.RED)
        errorText.isVisible = false
        addView(editText)
        addView(errorText)
    }

    /** Shows the error [error] (a string resource) under the field, or none for null. */
    fun setError(@StringRes error: Int?) {
        errorText.isVisible = error != null
        if (error != null) errorText.setText(error)
    }
}
