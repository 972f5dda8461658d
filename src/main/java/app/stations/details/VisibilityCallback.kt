/*
 * Configures a location-permission flow use case builder so each emitted value goes to a
 * FavouriteStateHandler wrapping the Boolean state that StationMap reads.
 */
package app.stations.details

import androidx.compose.runtime.MutableState
import app.usecase.FlowUseCase
import location.LocationPermission

class VisibilityCallback(val isFavourite: MutableState<Boolean>) : (FlowUseCase.Config.Builder<LocationPermission>) -> Unit {
    override fun invoke(useCase: FlowUseCase.Config.Builder<LocationPermission>) {
        useCase.onNext = FavouriteStateHandler(isFavourite)
    }
}
