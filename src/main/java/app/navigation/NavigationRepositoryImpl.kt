package app.navigation

import flows.ClearCacheOnAllUnsubscribeSharedFlow
import navigation.NavRoute
import routing.NavigationRepository

class NavigationRepositoryImpl : NavigationRepository {

    /**
     * navigationEvents exposes this same instance, so emit() here reaches navigationEvents
     * collectors.
     */
    private val mutableEvents = ClearCacheOnAllUnsubscribeSharedFlow<NavRoute>()

    override val navigationEvents: ClearCacheOnAllUnsubscribeSharedFlow<NavRoute> = mutableEvents

    override suspend fun navigateToDestination(destination: NavRoute) {
        nh.a_2.q("Routing")
        nh.a_2.h("Will request navigate to: %s", destination)
        // The "Did request" log follows only after emit returns, which may suspend.
        mutableEvents.emit(destination)
        nh.a_2.q("Routing")
        nh.a_2.h("Did request navigate to: %s", destination)
    }
}
