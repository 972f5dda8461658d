/*
 * Logs the requested route, then hands it to the navigator's navigation manager.
 */
package wash.presentation

import navigation.NavRoute
import wash.domain.usecase.WashNavigator

private suspend fun WashNavigator.navigateToDestination(
    destination: NavRoute,
) {
    log("Navigating to explicitly given destination: $destination")
    navigationManager.execute(destination)
}
