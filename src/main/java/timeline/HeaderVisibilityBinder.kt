/*
 * Shows the view when the timeline has header components, and hides it with GONE otherwise.
 */
package timeline

import android.view.View
import nu.veldezo.event_core.data.model.Timeline

class HeaderVisibilityBinder(
    val timeline: Timeline
) : (View) -> Unit {
    override fun invoke(view: View) {
        view.visibility = if (timeline.headerComponents.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
