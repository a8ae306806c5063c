package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import participants.ParticipantMapper
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import util.debouncedLiveData

@HiltViewModel
class FindParticipantsViewModel @Inject constructor(
    private val raceRepository: RaceRepository,
    private val participantsRepository: ParticipantsRepository,
    profileRepository: ProfileRepository,
    val mapper: ParticipantMapper,
) : BaseViewModel() {

    /**
     * Stays null until the first page loads, so callers read it with ?. and get no title before
     * then.
     */
    var pagination: Pagination? = null

    val refreshTrigger = MutableLiveData<Long>()

    val debouncedTrigger = debouncedLiveData(refreshTrigger, viewModelScope, 200L)

    val races: LiveData<List<Race>> = raceRepository.getRaces()

    init {
        profileRepository.getProfile().distinctUntilChanged()
    }

    val participants = MediatorLiveData<List<Participant>>().apply {
        // Reload the first page whenever a debounced refresh arrives
        addSource(debouncedTrigger) {
            // Each debounced emission starts its own load. If loads overlap, each one replaces the
            // list, so the last to finish wins.
            viewModelScope.launch {
                appendPage(participantsRepository.getParticipants(), true)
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
}
