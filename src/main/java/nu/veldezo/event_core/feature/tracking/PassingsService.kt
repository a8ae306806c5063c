/*
 * Refreshes the followed participants, then fetches each one's passings in turn. It maps every
 * followed participant to its passings, or to an empty list when that call fails.
 */
package nu.veldezo.event_core.feature.tracking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Passing
import repository.ParticipantsRepository
import result.dataOrNull

class PassingsService(private val participantsRepository: ParticipantsRepository) {
    suspend fun fetch(): Map<Participant, List<Passing>> {
        participantsRepository.refreshFollowing()
        return participantsRepository.following.value.orEmpty().associateWith { participantsRepository.getPassings(it.id).dataOrNull().orEmpty() }
    }
}
