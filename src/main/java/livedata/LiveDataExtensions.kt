/*
 * combine publishes a pair of both sources' latest values whenever either changes; before a source
 * has a value, its side is null. hide returns the same object typed as read-only LiveData.
 * notifyObservers sets the current value again so that observers receive it once more.
 */
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <A, B> combine(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(a) { value = it to b.value }
        addSource(b) { value = a.value to it }
    }

fun <T> MutableLiveData<T>.hide(): LiveData<T> = this

fun <T> MutableLiveData<T>.notifyObservers() {
    value = value
}
