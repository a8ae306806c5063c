package fragmentsupport

import analytics.AnalyticsEvent
import javax.inject.Inject
import logging.Logger

/** Records analytics events in-process: each one goes to the app log, nothing is sent anywhere. */
class Tracker @Inject constructor() {
    fun track(event: AnalyticsEvent) = Logger.log("ANALYTICS: ${event.name} ${event.params.values}")
}
