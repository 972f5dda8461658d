/*
 * Turns each NavRoute request into a call on the NavHostController, logging the request first.
 * Back, reset and root are matched by equality before any type match. A tab route is mapped to its
 * screen's route and popped to when it is already on the back stack, and navigated to otherwise.
 * Parent-graph and last-non-graph routes take their pop options from the builder functions in this
 * package.
 */
package presentation

import account.bankid.AccountRoute
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.home.HomeRoute
import logging.AppLog
import routes.DeepLinkRoute
import routes.LastNonGraphRoute
import navigation.NavRoute
import routes.NavigationBack
import navigation.NoOpNavRoute
import routes.ParentGraphRoute
import routes.PopUpToRoute
import navigation.ResetSignal
import routes.RootRoute
import routes.TabRoute
import stations.StationsMain

internal class NavigationRequestHandler(private val navController: NavHostController): (NavRoute) -> Unit {
	override fun invoke(destination: NavRoute) {
		AppLog.tag("Routing")
		AppLog.info("Will handle navigation request: %s", destination)
		when (destination == NavigationBack) {
			true -> {
				// This is the second-to-last entry, or the only entry when the stack holds one; it
				// is null on an empty stack.
				val backStackGraph: NavBackStackEntry? = navController
					.currentBackStack
					.value
					.takeLast(2)
					.firstOrNull()

				backStackGraph?.let { navBackStackEntry ->
					when (navController.popBackStack(navBackStackEntry.destination.id, false, false)) {
						// This runs only after the first pop removed something, and removes that
						// entry too. With C over B over A, the first pop leaves A,B and this one
						// leaves A.
						true -> navController.popBackStack()
						else -> Unit
					}
				}
			}

			false -> when (destination == ResetSignal) {
				true -> navController.navigateUp()
				false -> when (destination == RootRoute) {
					true -> navController.navigate(destination.route, builder = NavigateToRootLambda.instance)
					false -> when (destination) {
						is TabRoute -> {
							// Each tab is mapped to the route of its screen; Current stays as it
							// is.
							val route: NavRoute = when (destination) {
								TabRoute.Current -> TabRoute.Current
								TabRoute.Home -> HomeRoute.Home
								TabRoute.Account -> AccountRoute.MainRoute
								TabRoute.Main -> StationsMain.Main
							}

							// The Account main route is popped without saving its state, and every
							// other tab saves it.
							val shouldSaveStateExceptDefault = when(route) {
								AccountRoute.MainRoute -> false
								else -> true
							}

							// The pop returns false both when the route is absent and when it is
							// already on top, so the check below navigates only in the first case.
							val isFirst = navController.popBackStack(route.route, false, shouldSaveStateExceptDefault)
							// Navigation happens only if the route is not on the back stack.
							if (isFirst.not() && navController.currentBackStack.value.none { it.destination.route == route.route }) {
								navController.navigate(route.route, builder = NavigateToGraphStartLambda(navController))
							}
						}

						is ParentGraphRoute -> NavigateToParentGraphLambda(navController, destination.route)?.let { navController.navigate(destination.route, builder = it) }

						is PopUpToRoute -> navController.popBackStack(destination.route, true)

						is LastNonGraphRoute -> navController.navigate(destination.route, builder = NavigateToLastNonGraphLambda(navController))

						is DeepLinkRoute -> navController.navigate(NavDeepLinkRequest(destination.destinationUri, null, null))

						// This is matched by equality, so a request for it does nothing.
						NoOpNavRoute.instance -> { }

						else -> navController.navigate(destination.route)
					}
				}
			}
		}
	}
}
