/*
 * bindFeatures calls onEnabled when every feature is active, which an empty array satisfies. With
 * hideWhenOff, it also sets the view VISIBLE or GONE to match. Without it, visibility is left
 * alone in both cases.
 */
package helpers

import android.view.View
import nu.veldezo.event_core.global.Feature
import state.FeatureState

object FeatureViews {

    @JvmStatic
    fun bindFeatures(view: View, features: Array<Feature>, hideWhenOff: Boolean, onEnabled: () -> Unit) {
        val enabled = features.all(FeatureState::isActive)
        if (hideWhenOff) view.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) onEnabled()
    }
}
