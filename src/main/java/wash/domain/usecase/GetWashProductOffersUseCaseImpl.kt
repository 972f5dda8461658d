/*
 * Looks up wash offers near the user by waiting for the current location from the map controller,
 * then asking the repository for offers at that spot with a fixed code.
 */
package wash.domain.usecase

import app.maps.MapController
import app.wash.AvailableWashProducts
import app.wash.WashRepository

class GetWashProductOffersUseCaseImpl(
    private val repository: WashRepository,
    private val locationProvider: MapController
) : GetWashProductOffersUseCase() {
    override suspend fun doExecute(param: Unit): AvailableWashProducts {
        return buildOffers()
    }

    private suspend fun buildOffers(): AvailableWashProducts {
        // With no location, the call fails with IllegalStateException and the repository is never
        // queried.
        val lastKnownLocation = locationProvider.awaitCurrentLocation()
            ?: throw IllegalStateException("Failed to get user's current location!")

        return repository.getWashOffers(lastKnownLocation, "F24")
    }
}
