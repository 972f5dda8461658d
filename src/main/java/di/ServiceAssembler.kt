/*
 * Assembles a ClosestStationHomeScreenFeature from five dependencies taken from the scope and
 * hands them over positionally. If any of the five types is unbound, its get call throws and no
 * feature is built.
 */
package di

import app.maps.MapController
import app.scope.ScopedCoroutineWrapper
import closest.station.home.ClosestStationHomeScreenFeature
import app.station.GetClosestStationUseCase
import app.station.SelectStationUseCase
import navigation.DestinationBuilderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceAssembler : (Scope, ParametersHolder) -> ClosestStationHomeScreenFeature {
    /**
     * The parameters in p are not read; every dependency comes from scope.get, so callers need not
     * pass any parameters.
     */
    override fun invoke(scope: Scope, p: ParametersHolder): ClosestStationHomeScreenFeature {
        val coroutineWrapper = scope.get<ScopedCoroutineWrapper>()
        val mapController = scope.get<MapController>()
        val closestStationUseCase = scope.get<GetClosestStationUseCase>()
        val destinationBuilder = scope.get<DestinationBuilderUseCase>()
        val selectStationUseCase = scope.get<SelectStationUseCase>()
        // The arguments are positional. selectStationUseCase goes before destinationBuilder to
        // match the constructor, which is not the order they were resolved in.
        return ClosestStationHomeScreenFeature(
            coroutineWrapper,
            mapController,
            closestStationUseCase,
            selectStationUseCase,
            destinationBuilder
        )
    }
}
