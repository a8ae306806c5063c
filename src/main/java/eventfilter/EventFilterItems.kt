/*
 * Plain value holders: a filter key with a selected value of any type, and a sport with an enabled
 * flag.
 */
package eventfilter

import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

data class EventFilterItem<T>(@JvmField val key: EventFilterKey, @JvmField val selected: T)

data class SportToggleItem(val sport: Sport, val enabled: Boolean)
