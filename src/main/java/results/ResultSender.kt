/*
 * Passes a participant-state result to the saved state of the previous back-stack entry under its
 * key; it does nothing when there is no previous entry.
 */
package results

import participantnav.ParticipantStateResult
import triggers.RefreshTrigger

object ResultSender {
    @JvmStatic
    fun send(trigger: RefreshTrigger, result: ParticipantStateResult) {
        trigger.navController.previousBackStackEntry?.savedStateHandle?.set(ParticipantStateResult.KEY, result)
    }
}
