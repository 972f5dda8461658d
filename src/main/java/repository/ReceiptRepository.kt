package repository

import app.maps.MapController
import app.usecase.FlowUseCase
import app.usecase.NoArgFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import location.LocationPermission

/** The location permission as it changes. One collection at a time: each screen gets its own. */
class ReceiptRepository(private val mapController: MapController) : NoArgFlowUseCase<LocationPermission>() {
    override suspend fun createFlow(arg: Unit): Flow<LocationPermission> = mapController.getCameraPosition().permission

    suspend operator fun invoke(scope: CoroutineScope, configMaker: FlowUseCase.Config.Builder<LocationPermission>.() -> Unit) =
        collect(scope, configMaker)
}
