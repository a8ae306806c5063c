package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** The latest values of [a] and [b] as a pair, emitted whenever either changes (a side not set yet is null). */
fun <A, B> combine(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(a) { value = it to b.value }
        addSource(b) { value = a.value to it }
    }

/** This MutableLiveData, seen read-only. */
fun <T> MutableLiveData<T>.hide(): LiveData<T> = this

/** Sets the current value again, so observers run once more. */
fun <T> MutableLiveData<T>.notifyObservers() {
    value = value
}
