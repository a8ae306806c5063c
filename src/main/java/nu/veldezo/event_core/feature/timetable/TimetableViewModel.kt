/*
 * Fetches an event's races once, sorted by start time. From them it derives the distinct days and
 * the races of the selected day, starting from the day stored for that event.
 */
package nu.veldezo.event_core.feature.timetable

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import base.BaseViewModel
import javax.inject.Inject
import livedata.combine
import network.ApiService
import network.safeApiCall
import result.dataOrNull
import timetable.TimetableStore

class TimetableViewModel @Inject constructor(
    handle: SavedStateHandle,
    api: ApiService,
    @JvmField val analytics: Analytics,
    @JvmField val store: TimetableStore,
) : BaseViewModel() {
    /**
     * -1 when the argument is missing.
     */
    private val eventId: Long = handle["eventId"] ?: -1L

    private val races = liveData {
        startLoading()
        safeApiCall { api.races(eventId) }.dataOrNull()?.let { list -> emit(list.sortedBy { it.startTime }) }
        stopLoading()
    }

    /**
     * ISO yyyy-MM-dd strings in order of first start, because the races are sorted before they are
     * emitted.
     */
    val days = races.map { list -> list.map { it.startTime.toLocalDate().toString() }.distinct() }

    @JvmField
    val selectedDay = MutableLiveData(store.load(eventId))

    /**
     * With no day selected, filters to the first race's day; before the races load, the list is
     * empty.
     */
    val dayRaces = combine(races, selectedDay).map { (list, day) ->
        list.orEmpty().filter { it.startTime.toLocalDate().toString() == (day ?: list?.firstOrNull()?.startTime?.toLocalDate()?.toString()) }
    }
}
