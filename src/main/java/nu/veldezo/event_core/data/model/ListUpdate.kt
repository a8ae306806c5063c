/*
 * A closed set of timeline update kinds, so a when over them can be exhaustive: featured and
 * general posts, partner sponsors, participant starts and finishes, and selfies.
 */
package nu.veldezo.event_core.data.model

sealed class ListUpdate {
    data class Featured(val id: Long = 0, val title: String? = null, val imageUrl: String? = null) : ListUpdate()
    data class General(val id: Long = 0, val title: String? = null, val message: String? = null) : ListUpdate()
    data class Partners(val sponsors: List<Sponsor> = emptyList()) : ListUpdate()
    data class ParticipantStarted(val participant: Participant = Participant()) : ListUpdate()
    data class ParticipantFinished(val participant: Participant = Participant()) : ListUpdate()
    data class Selfie(val id: Long = 0, val imageUrl: String = "") : ListUpdate()
}
