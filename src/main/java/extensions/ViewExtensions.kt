/*
 * View helpers. afterTextChanged hands the edited text to block as a String. applyForFeature shows
 * the view and runs block only when every feature is active, which an empty array satisfies;
 * otherwise it hides the view (GONE) only if hideIfOff. getColorFromAttr resolves a theme colour
 * attribute through MaterialColors, which throws when the view's theme lacks that attribute.
 */
package extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.color.MaterialColors
import nu.veldezo.event_core.global.Feature
import state.FeatureState

fun TextView.afterTextChanged(block: (String) -> Unit) = doAfterTextChanged { block(it.toString()) }

fun <T : View> T.applyForFeature(features: Array<Feature>, hideIfOff: Boolean, block: (T) -> Unit) {
    if (features.all(FeatureState::isActive)) {
        isVisible = true
        block(this)
    } else if (hideIfOff) {
        isVisible = false
    }
}

fun View.getColorFromAttr(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr)
