package nu.veldezo.shared.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of a fragment's view, made on first read. Each view lifecycle gets an observer
 * (ViewBindingClearObserver, added by FragmentLiveDataObserver's default branch) that clears the
 * binding when that view is destroyed, after onDestroy ran on it.
 */
class FragmentViewBindingDelegate<T : Any>(
    val fragment: Fragment,
    private val bind: (View) -> T,
    private val onDestroy: T.() -> Unit
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            val viewLifecycleOwnerLiveDataObserver = FragmentLiveDataObserver(this@FragmentViewBindingDelegate, 29)

            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
            }
        })
    }

    fun clear() {
        binding?.onDestroy()
        binding = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef.requireView()).also { binding = it }
}
