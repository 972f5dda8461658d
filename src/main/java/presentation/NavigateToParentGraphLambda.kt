package presentation

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * This pops to the route's own graph, the last one on the back stack, so what was opened over the graph goes too (a
 * log-in begun in its flow). With that graph no longer on the back stack, its flow was left: null, and nothing opens.
 */
internal fun NavigateToParentGraphLambda(
	navController: NavHostController,
	route: String,
): ((NavOptionsBuilder) -> Unit)? =
	navController.currentBackStack.value.lastOrNull { (it.destination as? NavGraph)?.findNode(route) != null }?.destination?.id?.let { parentId ->
		{ builder: NavOptionsBuilder -> builder.popUpTo(parentId) }
	}
