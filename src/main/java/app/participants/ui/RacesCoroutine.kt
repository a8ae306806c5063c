/*
 * Waits for the debounce, then requests races from the race repository.
 */
package app.participants.ui

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

import result.dataOrNull

private suspend fun FindParticipantsViewModel.RacesCoroutine() {
    awaitDebounce()
    raceRepository.getRaces().dataOrNull()
}
