/*
 * LiveData helpers: a mediator that forwards another source, clearing a list to empty, a debounced
 * copy, and observers that skip consumed events or null values. Each mediator observes its source
 * only while the mediator itself has an active observer.
 */
package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import liveevents.EventLiveData

fun <T> LiveData<T>.asMediatorLiveData() =
    MediatorLiveData<T>().also { mediator -> mediator.addSource(this) { mediator.value = it } }

fun <T> MutableLiveData<List<T>>.clear() {
    value = emptyList()
}

/**
 * Each value cancels the pending job and waits millis before publishing, so only the last value of
 * a burst comes out. With millis 300, values at 0 and 200 ms yield only the second, at 500 ms.
 * Cancelling scope drops a pending value.
 */
fun <T> LiveData<T>.debounce(scope: CoroutineScope, millis: Long): LiveData<T> =
    MediatorLiveData<T>().also { debounced ->
        var job: Job? = null
        debounced.addSource(this) { value ->
            job?.cancel()
            job = scope.launch {
                delay(millis)
                debounced.value = value
            }
        }
    }

/**
 * consume is true only when a value was set since the last consume. A value replayed to a new
 * observer after it was handled is therefore skipped, and with several observers only the first to
 * consume runs its block.
 */
fun <T> EventLiveData<T>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) =
    observe(owner) { if (consume()) block(it) }

/**
 * Null values are dropped, so block sees only non-null ones.
 */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, block: (T) -> Unit) =
    observe(owner) { it?.let(block) }
