package nu.veldezo.event_core.feature.events_filter_map.filter

import java.time.ZonedDateTime

/** The date filter: from [startTime] to [endTime] (open without one); [isCustom] marks the preset quarters. */
data class DateRange(val startTime: ZonedDateTime, val endTime: ZonedDateTime?, val isCustom: Boolean)
