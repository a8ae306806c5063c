package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The base of the app's view models: [isLoading] is true from startLoading() to stopLoading(). */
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
