/*
 * Function object that, given a participant, navigates from fragment to the participant detail
 * screen through the global action built with the participant's id.
 */
package followinglisteners

import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.participants.MainDirections
import nu.veldezo.event_core.feature.participants.navigate
import nu.veldezo.event_core.data.model.Participant

class ParticipantClickListener(private val fragment: FollowingFragment) : (Participant) -> Unit {
    override fun invoke(participant: Participant) = MainDirections.actionGlobalParticipantDetailFragment(participant.id).navigate(fragment)
}
