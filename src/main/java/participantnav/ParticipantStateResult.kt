/*
 * Serializable result with an optional identifier, passed under the key participant_state.
 */
package participantnav

import java.io.Serializable

data class ParticipantStateResult(val identifier: String?) : Serializable {
    companion object {
        const val KEY = "participant_state"
    }
}
