/*
 * Handles a click on a participant-started update: it records the click through the view model,
 * then opens that participant's detail screen.
 */
package timeline

import navigation.navigateSafe
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import route.ParticipantDetailDirections

class ParticipantStartedClickHandler(
    val fragment: TimelineFragment
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // Any other item type throws ClassCastException here.
        item as ListUpdate.ParticipantStarted
        fragment.apply {
            viewModel.trackParticipantStartedClick()
            findNavController().apply {
                navigateSafe(
                    ParticipantDetailDirections(item.participant.id, item.participant.eventId)
                )
            }
        }

    }
}
