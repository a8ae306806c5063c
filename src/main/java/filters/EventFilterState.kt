/*
 * Holds the event filter choices, each null when that filter is off. hasActiveFilters compares the
 * state with the all-null default through data-class equality, so any non-null field, even an
 * empty list, makes it true.
 */
package filters

import countries.Country
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

data class EventFilterState(
    @JvmField val sports: List<Sport>? = null,
    @JvmField val dateRange: DateRange? = null,
    @JvmField val country: Country? = null,
    @JvmField val distance: List<Int>? = null,
    @JvmField val races: List<RaceState>? = null,
) {
    fun hasActiveFilters() = this != EventFilterState()
}
