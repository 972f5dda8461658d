package routing

import flows.ClearCacheOnAllUnsubscribeSharedFlow
import navigation.NavRoute

/**
 * The navigation bus: requests to go somewhere, from anywhere in the app, to the navigation host.
 */
interface NavigationRepository {
    val navigationEvents: ClearCacheOnAllUnsubscribeSharedFlow<NavRoute>

    suspend fun navigateToDestination(destination: NavRoute)
}
