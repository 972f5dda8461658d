package presentation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * This pops to the current parent graph. With no current destination or parent, it only pushes.
 */
internal fun NavigateToParentGraphLambda(
	navController: NavHostController,
): (NavOptionsBuilder) -> Unit =
	{
		navController.currentDestination?.parent?.id?.let { parentId ->
			it.popUpTo(parentId)
		}
	}
