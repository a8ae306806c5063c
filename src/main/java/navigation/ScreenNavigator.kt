package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Moves a screen through the app's nav graph. */
class ScreenNavigator(private val fragment: Fragment) {

    fun navigate(resId: Int) = fragment.findNavController().navigate(resId)

    fun popBackStack() = fragment.findNavController().popBackStack()
}
