/*
 * Fetches the next participants page from a URL. With no URL, it returns an Error with code 0 and
 * a message instead.
 */
package app.participants.ui

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import repository.ParticipantsRepository
import results.RequestResult

suspend fun ParticipantsRepository.fetchNextPage(url: String?): RequestResult<PagedCollection<Participant>> =
    url?.let { fetchNextPage(it) } ?: RequestResult.Error(0, "no next page")
