package di

import app.cache.StationsCache
import app.stations.repository.StationsRepositoryImpl
import app.storage.PrefsStorage
import app.usecase.StationsApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import station.mapper.StationMapper

object StationsRepositoryFactory : (Scope, ParametersHolder) -> Any {
    /**
     * StationMapper and StationsCache are created here on each call instead of being resolved from
     * Koin, and both take the Android context.
     */
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        StationsRepositoryImpl(
            scope.get<PrefsStorage>(),
            scope.get<StationsApi>(),
            StationMapper(scope.androidContext()),
            StationsCache(scope.androidContext())
        )
}
