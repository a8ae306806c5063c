/*
 * Navigation helpers bound to one fragment, which look up its NavController at each use.
 * Directions go through navigateSafe, so unknown ones are ignored, while navigate by resource id
 * uses the controller directly. navigateTracked logs the source fragment and the directions first.
 * goBack and popBackStack both pop and return whether anything was popped, and lazyNavigator
 * creates the navigator on first use.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import logging.Logger

open class ScreenNavigator(private val fragment: Fragment) {

    val navController get() = fragment.findNavController()

    fun navigate(resId: Int) = navController.navigate(resId)

    fun navigate(directions: NavDirections) = navController.navigateSafe(directions)

    fun navigate(dest: NavArgs, route: Int) =
        navController.navigate(route, dest.javaClass.getMethod("toBundle").invoke(dest) as Bundle)

    fun navigateTracked(directions: NavDirections) {
        Logger.log("NAVIGATE: ${fragment.javaClass.simpleName} -> $directions")
        navigate(directions)
    }

    fun goBack() = navController.popBackStack()

    fun popBackStack() = goBack()
}

fun Fragment.lazyNavigator(): Lazy<ScreenNavigator> = lazy { ScreenNavigator(this) }
