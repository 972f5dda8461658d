package navigation

import destination.DestinationProvider

class DestinationUseCase(
    private val destinationProvider: DestinationProvider
) : NavigationUseCase() {

    /**
     * Emits whatever destination the provider currently reports.
     */
    override suspend fun doExecute(arg: Unit) = destinationProvider.destination()
}
