package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The NavController the fragment navigates with, found on first use. */
fun Fragment.eventScope(): Lazy<NavController> = lazy { findNavController() }

/** The coroutine scope of the fragment's current view: its work stops when the view is destroyed. */
fun Fragment.viewLifecycleScope(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope
