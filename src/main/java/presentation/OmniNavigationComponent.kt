package presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import logging.AppLog
import navigation.NavigationUseCase
import app.navigation2.NavStoreRegistry
import org.koin.compose.koinInject
import navigation.NavRoute

@Composable
fun OmniNavigationComponent(
	navController: NavHostController,
	handleNavigationRequest: NavigationUseCase,
	startDestination: NavRoute,
	builder: NavGraphBuilder.() -> Unit,
) {
	val navStoreRegistry: NavStoreRegistry = koinInject()
	val currentBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(null)
	// The entries drawn, those still leaving in a transition among them.
	val visibleEntries by navController.visibleEntries.collectAsState()
	LaunchedEffect(currentBackStackEntry) {
		AppLog.tag("Routing")
		// The path runs root first, and a root graph without a route joins as "null". For example,
		// "null/home/details" becomes "home/details".
		val fullRoute = currentBackStackEntry?.destination?.buildFullRoute()?.removePrefix("null/")
		AppLog.info("Route changed: %s", fullRoute)
	}
	LaunchedEffect(currentBackStackEntry, visibleEntries) {
		// A store's view models are cleared once no back stack entry has its destination as parent
		// graph.
		// Nor while a screen of the graph is still leaving: composed after the clear, it would make
		// the graph's view models anew, and the next visit would take those.
		navStoreRegistry.entries.forEach { (_, navStore) ->
			val destinationIsStillOnBackStack = (navController.currentBackStack.value + visibleEntries)
				.any { it.destination.parent?.id == navStore.navGraphId }

			if (!destinationIsStillOnBackStack) {
				AppLog.debug("onAbandoned(): %s", navStore.route)
				navStore.viewModelStore.clear()
			}
		}
	}

	// The constant key attaches the request handler once, and it survives recompositions.
	LaunchedEffect("navigation") {
		handleNavigationRequest.collect(this) {
			onNext = NavigationRequestHandler(navController)
		}
	}

	NavHost(
		navController = navController,
		startDestination = startDestination.route,
		builder = builder,
	)
}

private fun NavDestination.buildFullRoute(): String {
	val routes = mutableListOf<String?>(route)
	var currentParent = parent

	while (currentParent != null) {
		routes.add(currentParent.route)
		currentParent = currentParent.parent
	}

	return routes.reversed().joinToString("/")
}
