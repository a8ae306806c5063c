/*
 * A suspend function object that, when invoked, runs viewModel.search with the query fixed at
 * construction; the scope argument is not used.
 */
package eventsearch

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel

class SearchEventsAction(
    private val viewModel: SearchEventsViewModel,
    private val query: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.search(query)
}
