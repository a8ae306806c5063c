/*
 * Shows the holder's status view and rewrites the participant's progress percentage every second
 * until the scope is cancelled. The stats are read anew on each tick, so a changed value is picked
 * up.
 */
package participants

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

class ParticipantProgressCoroutine(private val holder: ParticipantViewHolder, private val participant: Participant) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.binding.status.isVisible = true
        while (scope.isActive) {
            holder.binding.status.text = "${participant.stats().percentage}%"
            delay(1000L)
        }
    }
}
