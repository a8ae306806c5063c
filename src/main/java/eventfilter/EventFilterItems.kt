package eventfilter

import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/** One row of the filter sheet: the filter [key] and its [selected] value (null while off). */
data class EventFilterItem<T>(@JvmField val key: EventFilterKey, @JvmField val selected: T)

/** A sport of the sport filter and whether it is on. */
data class SportToggleItem(val sport: Sport, val enabled: Boolean)
