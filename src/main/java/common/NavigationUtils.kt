package common

import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Navigation by action id. */
object NavigationUtils {
    @JvmStatic
    fun navigate(@IdRes actionId: Int, navController: NavController) = navController.navigate(actionId)
}
