package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import logging.Logger

/** Moves a screen through the app's nav graph. */
open class ScreenNavigator(private val fragment: Fragment) {

    val navController get() = fragment.findNavController()

    fun navigate(resId: Int) = navController.navigate(resId)

    fun navigate(directions: NavDirections) = navController.navigateSafe(directions)

    /** Opens [route] with the arguments of a Safe Args class ([dest]'s toBundle(), the counterpart of navArgs()' fromBundle). */
    fun navigate(dest: NavArgs, route: Int) =
        navController.navigate(route, dest.javaClass.getMethod("toBundle").invoke(dest) as Bundle)

    /** Navigates and records the move in the app log. */
    fun navigateTracked(directions: NavDirections) {
        Logger.log("NAVIGATE: ${fragment.javaClass.simpleName} -> $directions")
        navigate(directions)
    }

    fun goBack() = navController.popBackStack()

    fun popBackStack() = goBack()
}

/** `val navigator by lazyNavigator()`: the fragment's ScreenNavigator, made on first use. */
fun Fragment.lazyNavigator(): Lazy<ScreenNavigator> = lazy { ScreenNavigator(this) }
