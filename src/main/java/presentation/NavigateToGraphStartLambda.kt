/*
 * Builds nav options that pop back to the graph's start destination, which is kept, and launch
 * single-top.
 */
package presentation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal fun NavigateToGraphStartLambda(
	navController: NavHostController,
): (NavOptionsBuilder) -> Unit =
	{
		it.popUpTo(navController.graph.findStartDestination().id)
		it.launchSingleTop = true
	}
