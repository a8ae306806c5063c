/*
 * Five filter keys: sport, date, country, distance and state.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

enum class EventFilterKey { SPORT, DATE, COUNTRY, DISTANCE, STATE }
