package participantnav

import java.io.Serializable

/** What a participant's detail sheet hands back to the screen that opened it: the participant whose state changed. */
data class ParticipantStateResult(val identifier: String?) : Serializable {
    companion object {
        const val KEY = "participant_state"
    }
}
