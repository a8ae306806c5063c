package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import extensions.debounce
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.Pagination
import repository.ParticipantsRepository
import result.dataOrNull

class SearchParticipantsViewModel @Inject constructor(private val participantsRepository: ParticipantsRepository) : BaseViewModel() {

    @JvmField
    var pagination: Pagination? = null

    val loading = MutableLiveData(false)

    private val query = MutableLiveData<String?>()

    val debouncedTrigger = query.debounce(viewModelScope, 300L)

    @JvmField
    val participants: MediatorLiveData<List<Participant>> = MediatorLiveData<List<Participant>>().apply { addSource(debouncedTrigger) { search(it, null) } }

    val changedParticipant = MutableLiveData<Participant>()

    fun search(text: CharSequence?) {
        query.value = text?.toString()
    }

    fun loadNextPage() {
        pagination?.links?.next?.takeIf { pagination?.ongoing != true }?.let { search(query.value, it) }
    }

    fun onFavoriteChanged(participant: Participant, refresh: Boolean) = viewModelScope.launch {
        val following = participantsRepository.following.value.orEmpty().any { it.id == participant.id }
        participantsRepository.setFollowing(participant, !following)
        if (refresh) changedParticipant.value = participant
    }

    private fun search(text: String?, nextPage: String?) = viewModelScope.launch {
        loading.value = true
        pagination?.ongoing = true
        val result = if (nextPage == null) participantsRepository.getParticipants(query = text) else participantsRepository.fetchNextPage(nextPage)
        result.dataOrNull()?.let { page ->
            pagination = page.pagination
            participants.value = (if (nextPage == null) emptyList() else participants.value.orEmpty()) + page.items
        }
        loading.value = false
    }
}
