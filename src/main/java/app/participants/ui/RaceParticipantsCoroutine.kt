package app.participants.ui

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

import result.dataOrNull

private suspend fun FindParticipantsViewModel.RaceParticipantsCoroutine(raceId: Long?) {
    // The fetch runs after the debounce. If the fetch fails, nothing is appended, but awaitRefresh
    // still runs.
    awaitDebounce()
    participantsRepository.getParticipants(raceId = raceId).dataOrNull()?.let {
        appendPage(it, refresh = true)
    }
    awaitRefresh()
}
