/*
 * Builds nav options that pop up to the nearest non-graph entry below the current top. When there
 * is none, the options are left unchanged.
 */
package presentation

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

internal fun NavigateToLastNonGraphLambda(
	navController: NavHostController,
): (NavOptionsBuilder) -> Unit =
	{
		navController
			.currentBackStack.value
			.reversed()
			.drop(1)
			.firstOrNull {
				it.destination !is NavGraph
			}?.destination?.id?.let { lastId ->
				it.popUpTo(lastId)
			}
	}
