/*
 * Global navigation to participant detail, passing participantId and eventId as Long bundle
 * arguments.
 */
package route

import androidx.core.os.bundleOf
import events.tracx.halvemarathonrotterdam.R

class ParticipantDetailDirections(participantId: Long, eventId: Long) : NavAction(
    R.id.action_global_participant_detail_fragment, bundleOf("participantId" to participantId, "eventId" to eventId),
)
