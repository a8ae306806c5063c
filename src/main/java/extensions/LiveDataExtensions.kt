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

/** A MediatorLiveData that follows this LiveData (more sources can be added to it). */
fun <T> LiveData<T>.asMediatorLiveData() =
    MediatorLiveData<T>().also { mediator -> mediator.addSource(this) { mediator.value = it } }

/** Sets an empty list. */
fun <T> MutableLiveData<List<T>>.clear() {
    value = emptyList()
}

/** Emits the latest value once no newer one came for [millis] ms. */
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

/** Runs [block] once for each value set, not again when the view is created anew. */
fun <T> EventLiveData<T>.observeEvent(owner: LifecycleOwner, block: (T) -> Unit) =
    observe(owner) { if (consume()) block(it) }

/** Runs [block] for each value that is not null. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, block: (T) -> Unit) =
    observe(owner) { it?.let(block) }
