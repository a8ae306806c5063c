/*
 * navigateSafe navigates only when the current destination has an action with the directions' id
 * or the graph finds a node with that id. Otherwise it does nothing, where navigate would throw.
 */
@file:JvmName("NavControllerExtensions")

package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafe(directions: NavDirections) {
    val id = directions.actionId
    if (currentDestination?.getAction(id) != null || graph.findNode(id) != null) navigate(directions)
}
