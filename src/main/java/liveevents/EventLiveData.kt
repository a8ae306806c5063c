/*
 * A MutableLiveData that marks every setValue as pending until consume is called; consume returns
 * whether a value was pending and clears the flag.
 */
package liveevents

import androidx.lifecycle.MutableLiveData

class EventLiveData<T> : MutableLiveData<T>() {
    private var pending = false

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }

    fun consume(): Boolean = pending.also { pending = false }
}
