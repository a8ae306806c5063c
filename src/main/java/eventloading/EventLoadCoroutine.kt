/*
 * A suspend function object that, when invoked, calls viewModel.load with the query LiveData's
 * value at that moment and the filter state fixed at construction; the scope argument is not used.
 */
package eventloading

import filters.EventFilterState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel

class EventLoadCoroutine(
    private val viewModel: EventsFilterMapViewModel,
    private val state: EventFilterState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load(viewModel.query.value, state)
}
