package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.participants.ui.NextPageCoroutine
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import participants.ParticipantMapper
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import result.dataOrNull
import results.RequestResult
import extensions.debounce
import fragmentsupport.FragmentObserver

@HiltViewModel
class FindParticipantsViewModel @Inject constructor(
    val raceRepository: RaceRepository,
    val participantsRepository: ParticipantsRepository,
    profileRepository: ProfileRepository,
    val mapper: ParticipantMapper,
) : BaseViewModel() {

    /**
     * Stays null until the first page loads, so callers read it with ?. and get no title before
     * then.
     */
    @JvmField var pagination: Pagination? = null

    val refreshTrigger = MutableLiveData<Long>()

    val debouncedTrigger = refreshTrigger.debounce(viewModelScope, 200L)

    val races: LiveData<List<Race>> = raceRepository.getRaces()

    init {
        profileRepository.profile.distinctUntilChanged()
    }

    val participants = MediatorLiveData<List<Participant>>().apply {
        // Reload the first page whenever a debounced refresh arrives
        addSource(debouncedTrigger) {
            // Each debounced emission starts its own load. If loads overlap, each one replaces the
            // list, so the last to finish wins.
            viewModelScope.launch {
                appendPage(participantsRepository.getParticipants(selectedRaceId.value?.takeIf { it != -1L }), true)
            }
        }
    }

    val participantsData = participants

    fun appendPage(
        pagedResponse: PagedCollection<Participant>,
        replaceList: Boolean
    ) {
        // Set before the list is published, so observers of participants can read the pagination
        // that belongs to the list they receive.
        pagination = pagedResponse.pagination

        val items = pagedResponse.items

        // Set on the main thread, this first emits an empty list to active observers and then
        // emits the new page. With false, pages add up: 20 existing plus 20 new gives 40.
        if (replaceList) participants.value = listOf()

        // Builds a new list rather than changing the current one, so observers always receive a
        // fresh instance.
        val existingList = participants.value?.toMutableList() ?: mutableListOf()
        existingList.addAll(items)

        participants.value = existingList
    }

    /** True while participants load. */
    val loading = MutableLiveData(false)

    /** The race whose participants are listed; -1 lists those of every race. */
    @JvmField
    val selectedRaceId = MutableLiveData(-1L)

    init {
        // A chosen race (-1: every race) reloads the list with that race's participants.
        participants.addSource(selectedRaceId, FragmentObserver(this, 13))
    }

    /** As [appendPage] with the page of a request; a failed request leaves the list as it is. Ends the loading. */
    fun appendPage(result: RequestResult<PagedCollection<Participant>>, replaceList: Boolean) {
        result.dataOrNull()?.let { appendPage(it.copy(items = mapper.map(it.items, replaceList)), replaceList) }
        loading.value = false
    }

    /** Shows the loading, then waits the refresh's debounce time before a race's participants load. */
    suspend fun awaitDebounce() {
        loading.value = true
        delay(200L)
    }

    /** Ends the loading once a race's participants are in. */
    fun awaitRefresh() {
        loading.value = false
    }

    /** Loads the next page onto the list, if there is one. */
    fun loadNextPage() {
        val next = pagination?.links?.next?.takeIf { pagination?.ongoing != true } ?: return
        pagination?.ongoing = true
        viewModelScope.launch { NextPageCoroutine(next) }
    }
}
