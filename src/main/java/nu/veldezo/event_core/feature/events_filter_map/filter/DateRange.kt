/*
 * Start and optional end of a date filter, plus a custom flag.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import java.time.ZonedDateTime

data class DateRange(val startTime: ZonedDateTime, val endTime: ZonedDateTime?, val isCustom: Boolean)
