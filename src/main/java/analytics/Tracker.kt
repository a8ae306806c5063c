/*
 * Tracks an event only by logging its name and parameter map.
 */
package analytics

import javax.inject.Inject
import logging.Logger

class Tracker @Inject constructor() {
    fun track(event: AnalyticsEvent) = Logger.log("ANALYTICS: ${event.name} ${event.params.values}")
}
