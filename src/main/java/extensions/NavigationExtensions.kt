@file:JvmName("NavigationExtensions")

package extensions

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates by an action (or destination) id from the current destination. An id that the current
 * destination cannot resolve, e.g. after a second tap once the screen has already changed, is
 * ignored instead of throwing.
 */
fun NavController.navigateFromTo(@IdRes id: Int) {
    val current = currentDestination ?: graph
    if (current.getAction(id) != null || graph.findNode(id) != null) {
        navigate(id)
    }
}
