/*
 * Static helper that navigates a NavController by action id.
 */
package common

import androidx.annotation.IdRes
import androidx.navigation.NavController

object NavigationUtils {
    @JvmStatic
    fun navigate(@IdRes actionId: Int, navController: NavController) = navController.navigate(actionId)
}
