/*
 * Base view model exposing a read-only loading flag, false at first, that subclasses toggle;
 * setting it requires the main thread.
 */
package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    private val loading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loading

    protected fun startLoading() {
        loading.value = true
    }

    protected fun stopLoading() {
        loading.value = false
    }
}
