/*
 * Stores the current time under refresh in the previous back stack entry's saved state, and does
 * nothing when there is no previous entry.
 */
package triggers

import androidx.fragment.app.Fragment
import navigation.ScreenNavigator

class RefreshTrigger(fragment: Fragment) : ScreenNavigator(fragment) {

    fun trigger() {
        navController.previousBackStackEntry?.savedStateHandle?.set("refresh", System.currentTimeMillis())
    }
}
