package navigation

import routing.NavigationRepository

class DestinationUseCase(
    private val destinationProvider: NavigationRepository
) : NavigationUseCase() {

    /**
     * Emits the routes requested on the navigation bus.
     */
    override suspend fun createFlow(arg: Unit) = destinationProvider.navigationEvents
}
