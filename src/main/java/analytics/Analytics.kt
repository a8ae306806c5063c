/*
 * Sends a screen_view event with empty parameters through the injected Tracker.
 */
package analytics

import javax.inject.Inject

class Analytics @Inject constructor(@JvmField val tracker: Tracker) {

    fun trackScreen() = tracker.track(AnalyticsEvent("screen_view", AnalyticsParams.Default()))

    enum class Provider { FIREBASE }
}
