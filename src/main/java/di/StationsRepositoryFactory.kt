package di

import app.stations.repository.StationsRepositoryImpl
import app.storage.PrefsStorage
import datasource.StationDataSource
import domain.StationsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resolver.ResourceResolver
import station.mapper.StationMapper

object StationsRepositoryFactory : (Scope, ParametersHolder) -> StationsRepository {
    /**
     * StationMapper and ResourceResolver are created here on each call instead of being resolved from
     * Koin, and both take the Android context.
     */
    override fun invoke(scope: Scope, p: ParametersHolder): StationsRepository =
        StationsRepositoryImpl(
            scope.get<PrefsStorage>(),
            scope.get<StationDataSource>(),
            StationMapper(scope.androidContext()),
            ResourceResolver(scope.androidContext())
        )
}
