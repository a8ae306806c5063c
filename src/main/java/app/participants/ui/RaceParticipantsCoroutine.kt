/*
 * Waits for the debounce, then loads the participants of one race and replaces the shown list with
 * them, then waits for refresh. A result without data leaves the list as it was.
 */
package app.participants.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

import result.dataOrNull

private suspend fun FindParticipantsViewModel.RaceParticipantsCoroutine(raceId: Long?) {
    awaitDebounce()
    participantsRepository.getParticipants(raceId = raceId).dataOrNull()?.let {
        appendPage(it, replaceList = true)
    }
    awaitRefresh()
}

/** The load above as the suspend block that FragmentObserver case 13 launches for a chosen race. */
class RaceParticipantsCoroutine(
    private val viewModel: FindParticipantsViewModel,
    private val raceId: Long?,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the load runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.RaceParticipantsCoroutine(raceId)
}
