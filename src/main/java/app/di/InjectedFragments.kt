/*
 * Three fragment bases (plain, bottom sheet and dialog) share one pattern. On attach, each hands
 * the activity's FragmentInjector to inject, and each takes view models from the activity
 * injector's factory, with its own arguments as defaults. All three require the host to be an
 * InjectedActivity.
 */
package app.di

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/*
 * Bases of the screens' Hilt_X classes, one per kind; view models come from the graph's ViewModelFactory.
 * Hilt_X.kt, in screen X's package: `abstract class Hilt_X(layoutId: Int) : InjectedFragment(layoutId) {`
 * `override fun inject(component: Any) = (component as pkg.iface).method(this as X) }` (X's FragmentInjector method).
 */

abstract class InjectedFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * The default does nothing, so a subclass that does not override it gets no fields injected.
     */
    open fun inject(component: Any) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs on attach, so injected members are ready before onCreate and before any
        // view model is created.
        inject(fragmentInjector())
    }

    override fun getDefaultViewModelProviderFactory() = graphViewModelFactory()
}

abstract class InjectedBottomSheet(@LayoutRes private val layoutId: Int) : BottomSheetDialogFragment() {

    open fun inject(component: Any) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject(fragmentInjector())
    }

    /**
     * Inflates without attaching; the fragment machinery places the returned view in the sheet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun getDefaultViewModelProviderFactory() = graphViewModelFactory()
}

abstract class InjectedDialog(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    open fun inject(component: Any) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject(fragmentInjector())
    }

    override fun getDefaultViewModelProviderFactory() = graphViewModelFactory()
}

/**
 * Throws ClassCastException when the host is not an InjectedActivity; requireActivity throws
 * before attach.
 */
private fun Fragment.graphViewModelFactory(): ViewModelProvider.Factory =
    (requireActivity() as InjectedActivity).activityInjector.viewModelFactory(this, arguments)

private fun Fragment.fragmentInjector() = (requireActivity() as InjectedActivity).activityInjector.fragmentInjector
