/*
 * Defers resolving ClosestStationHomeScreenFeature from the held scope until this function is
 * invoked.
 */
package di

import closest.station.home.ClosestStationHomeScreenFeature
import org.koin.core.scope.Scope

class LazyServiceGetter(private val scope: Scope) : () -> ClosestStationHomeScreenFeature {
    override fun invoke(): ClosestStationHomeScreenFeature = scope.get()
}
