/*
 * lazyNavController defers findNavController to first access, so it can back a property that is
 * initialised before the fragment is attached. viewLifecycleScope reads viewLifecycleOwner, which
 * throws while the fragment has no view.
 */
package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

fun Fragment.lazyNavController(): Lazy<NavController> = lazy { findNavController() }

fun Fragment.viewLifecycleScope(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope
