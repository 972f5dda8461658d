/*
 * Publishes navigation requests as a shared flow of routes. navigateToDestination logs, emits the
 * route to collectors of navigationEvents, and logs again once emit returns.
 */
package app.navigation

import flows.ClearCacheOnAllUnsubscribeSharedFlow
import navigation.NavRoute
import routing.NavigationRepository
import timber.log.Timber

class NavigationRepositoryImpl : NavigationRepository {

    private val mutableEvents = ClearCacheOnAllUnsubscribeSharedFlow<NavRoute>()

    /**
     * Exposes the very flow instance that navigateToDestination emits into.
     */
    override val navigationEvents: ClearCacheOnAllUnsubscribeSharedFlow<NavRoute> = mutableEvents

    override suspend fun navigateToDestination(destination: NavRoute) {
        Timber.tag("Routing")
        Timber.i("Will request navigate to: %s", destination)
        mutableEvents.emit(destination)
        Timber.tag("Routing")
        Timber.i("Did request navigate to: %s", destination)
    }
}
