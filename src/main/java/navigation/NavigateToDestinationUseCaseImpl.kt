package navigation

import destination.DestinationProvider
import navigation.NavRoute

class NavigateToDestinationUseCaseImpl(
    private val destinationProvider: DestinationProvider
) : DestinationBuilderUseCase() {

    /**
     * Passes the route unchanged to the provider.
     */
    override suspend fun build(arg: NavRoute) {
        destinationProvider.navigate(arg)
    }
}
