package filters

import countries.Country
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

/** The events filter; a null field is a filter that is off. [distance] is a km range: from, to. */
data class EventFilterState(
    @JvmField val sports: List<Sport>? = null,
    @JvmField val dateRange: DateRange? = null,
    @JvmField val country: Country? = null,
    @JvmField val distance: List<Int>? = null,
    @JvmField val races: List<RaceState>? = null,
) {
    fun hasActiveFilters() = this != EventFilterState()
}
