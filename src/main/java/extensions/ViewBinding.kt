/*
 * Passes this fragment, bind and onDestroy (by default doing nothing) to a new
 * FragmentViewBindingDelegate.
 */
package extensions

import android.view.View
import androidx.fragment.app.Fragment
import nu.veldezo.shared.util.FragmentViewBindingDelegate

fun <T : Any> Fragment.viewBinding(bind: (View) -> T, onDestroy: T.() -> Unit = {}) =
    FragmentViewBindingDelegate(this, bind, onDestroy)
