/*
 * Navigation directions built from a fixed action id and an argument bundle, empty by default.
 */
package route

import android.os.Bundle
import androidx.navigation.NavDirections

open class NavAction(private val actionId: Int, private val arguments: Bundle = Bundle()) : NavDirections {
    override fun getActionId() = actionId

    override fun getArguments() = arguments
}
