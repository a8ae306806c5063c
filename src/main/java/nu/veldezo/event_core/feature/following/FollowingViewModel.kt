/*
 * Followed participants, an emptiness flag and a loading flag; refresh reloads the following data
 * from the repository, once at creation and then on demand.
 */
package nu.veldezo.event_core.feature.following

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.ParticipantsRepository

class FollowingViewModel @Inject constructor(private val participantsRepository: ParticipantsRepository) : BaseViewModel() {

    val participants = participantsRepository.following

    val empty = participants.map { it.isEmpty() }

    val loading = MutableLiveData(false)

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // loading is true only while refreshFollowing is suspended.
            loading.value = true
            participantsRepository.refreshFollowing()
            loading.value = false
        }
    }
}
