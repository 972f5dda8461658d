package navigation

import routing.NavigationRepository
import navigation.NavRoute

class NavigateToDestinationUseCaseImpl(
    private val destinationProvider: NavigationRepository
) : DestinationBuilderUseCase() {

    /**
     * Passes the route unchanged to the navigation bus.
     */
    override suspend fun doExecute(input: NavRoute) {
        destinationProvider.navigateToDestination(input)
    }
}
