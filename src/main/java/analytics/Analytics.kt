package analytics

import fragmentsupport.Tracker
import javax.inject.Inject

/** The app's analytics. There is no analytics service: the [tracker] records events in-process. */
class Analytics @Inject constructor(@JvmField val tracker: Tracker) {

    fun trackScreen() = tracker.track(AnalyticsEvent("screen_view", AnalyticsParams.Default()))

    /** The services an event can be meant for. */
    enum class Provider { FIREBASE }
}
