package triggers

import androidx.fragment.app.Fragment
import navigation.ScreenNavigator

/** A screen's link to the screen below it in the back stack; as a ScreenNavigator it also navigates. */
class RefreshTrigger(fragment: Fragment) : ScreenNavigator(fragment) {

    /** Asks the screen below to refresh: it finds the time of the request under "refresh" in its SavedStateHandle. */
    fun trigger() {
        navController.previousBackStackEntry?.savedStateHandle?.set("refresh", System.currentTimeMillis())
    }
}
