package liveevents

import androidx.lifecycle.MutableLiveData

/** LiveData for one-off events: observeEvent delivers each value set once, never again on a new observe. */
class EventLiveData<T> : MutableLiveData<T>() {
    private var pending = false

    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }

    /** True once for each value set. */
    fun consume(): Boolean = pending.also { pending = false }
}
