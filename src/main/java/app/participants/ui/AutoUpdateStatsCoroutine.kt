package app.participants.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import nu.veldezo.event_core.data.model.Participant

/**
 * This coroutine automatically updates the stats of the given participant
 */
suspend fun CoroutineScope.AutoUpdateStatsCoroutine(
    viewHolder: GlobalParticipantViewHolder,
    participant: Participant,
) {
    // Polls once per second until the enclosing scope is cancelled, writing to this holder each
    // time.
    while (isActive) {
        viewHolder.binding.progress.progress =
            participant.stats().percentage
        delay(1000L)
    }
}
