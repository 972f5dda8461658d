/*
 * Wraps a LazyServiceGetter in a ClosestStationFeatureProvider, so the feature is resolved from
 * the scope only when that getter runs.
 */
package di

import closest.station.home.ClosestStationFeatureProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LazyServiceProvider : (Scope, ParametersHolder) -> ClosestStationFeatureProvider {
    override fun invoke(scope: Scope, p: ParametersHolder): ClosestStationFeatureProvider =
        ClosestStationFeatureProvider(LazyServiceGetter(scope))
}
