package nu.veldezo.event_core.feature.events_filter_map.filter

/** The filters of the events filter sheet, in the order the sheet lists them. */
enum class EventFilterKey { SPORT, DATE, COUNTRY, DISTANCE, STATE }
