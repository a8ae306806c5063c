/*
 * Fetches the next page for a search query and appends it without replacing the list. A result
 * without data changes nothing.
 */
package app.participants.ui

import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel

import result.dataOrNull

suspend fun FindParticipantsViewModel.NextPageCoroutine(searchQuery: String?) =
    participantsRepository.fetchNextPage(searchQuery).dataOrNull()?.let {
        appendPage(it, false)
    }
