/*
 * Wraps the participant API calls in safeApiCall and keeps the followed participants as LiveData.
 * Participant searches use the active event id, read at call time; the race and query filters are
 * optional. refreshFollowing and setFollowing both replace the whole followed list with the list
 * the server returns, and a failed call leaves the list untouched.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import network.ApiService
import nu.veldezo.event_core.data.model.Participant
import network.safeApiCall
import result.dataOrNull
import store.ActiveEventStore

class ParticipantsRepository(private val api: ApiService) {
    private val followed = MutableLiveData<List<Participant>>(emptyList())
    val following: LiveData<List<Participant>> = followed

    suspend fun getParticipants(raceId: Long? = null, query: String? = null) =
        safeApiCall { api.participants(ActiveEventStore.getEventId(), raceId, query) }

    suspend fun fetchNextPage(url: String) = safeApiCall { api.participantsPage(url) }

    suspend fun getParticipant(id: Long) = safeApiCall { api.participant(id) }

    suspend fun getPassings(participantId: Long) = safeApiCall { api.passings(participantId) }

    /**
     * The pin code is sent as a map under the "pin_code" key.
     */
    suspend fun findByPinCode(pinCode: String) = safeApiCall { api.participantByPinCode(mapOf("pin_code" to pinCode)) }

    suspend fun refreshFollowing() = safeApiCall { api.following() }.also { it.dataOrNull()?.let(followed::setValue) }

    suspend fun setFollowing(participant: Participant, follow: Boolean) =
        safeApiCall { if (follow) api.follow(participant.id) else api.unfollow(participant.id) }.also { it.dataOrNull()?.let(followed::setValue) }
}
