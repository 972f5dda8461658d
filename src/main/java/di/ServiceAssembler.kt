package di

import app.maps.MapController
import app.scope.ScopedCoroutineWrapper
import closest.station.home.ClosestStationHomeScreenFeature
import features.stations.location.NavigationUseCase
import features.wash.shop.WashCartUseCase
import navigation.DestinationBuilderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the home-screen feature's collaborators from the scope, then builds the feature from
 * them.
 */
object ServiceAssembler : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any {
        val coroutineWrapper = scope.get<ScopedCoroutineWrapper>()
        val mapController = scope.get<MapController>()
        val navigationUseCase = scope.get<NavigationUseCase>()
        val destinationBuilder = scope.get<DestinationBuilderUseCase>()
        val cartUseCase = scope.get<WashCartUseCase>()
        // The arguments are positional. cartUseCase goes before destinationBuilder to match the
        // constructor, which is not the order they were resolved in.
        return ClosestStationHomeScreenFeature(
            coroutineWrapper,
            mapController,
            navigationUseCase,
            cartUseCase,
            destinationBuilder
        )
    }
}
