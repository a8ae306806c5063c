package results

import participantnav.ParticipantStateResult
import triggers.RefreshTrigger

/** Hands results to the screen below [trigger]'s screen, in its SavedStateHandle. */
object ResultSender {
    @JvmStatic
    fun send(trigger: RefreshTrigger, result: ParticipantStateResult) {
        trigger.navController.previousBackStackEntry?.savedStateHandle?.set(ParticipantStateResult.KEY, result)
    }
}
