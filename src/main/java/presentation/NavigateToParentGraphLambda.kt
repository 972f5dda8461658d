package presentation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * This pops to the current parent graph. With no current destination or parent, it only pushes.
 * The graph popped to is [route]'s own, found from the current one: from outside it (a late
 * redirect of a flow that the user has left) nothing is popped, and the route opens over the
 * current screen.
 */
internal fun NavigateToParentGraphLambda(
	navController: NavHostController,
	route: String,
): (NavOptionsBuilder) -> Unit =
	{
		navController.currentDestination?.parent?.findNode(route)?.parent?.id?.let { parentId ->
			it.popUpTo(parentId)
		}
	}
