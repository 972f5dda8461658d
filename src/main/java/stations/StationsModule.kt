/*
 * Registers the stations feature in a Koin module. The data source, repository and home-screen
 * pieces are singles, the use cases are factories built fresh on each lookup, and the map, details
 * and home screens get view models. Koin resolves each get() by type only when an instance is
 * first asked for, so the order of these lines does not matter, but every type a get() needs must
 * be registered in a loaded module.
 */
package stations

import app.home.FeatureProviders
import app.home.FeatureStatusHolder
import app.home.HomeViewModel
import app.scope.ItemList
import app.scope.ProviderList
import app.scope.ScopedCoroutineWrapper
import app.station.GetClosestStationUseCase
import app.station.SelectStationUseCase
import app.stations.AddRecentStationUseCase
import app.stations.ApplyFiltersUseCase
import app.stations.GetStationsUseCase
import app.stations.StationsViewModel
import app.stations.viewmodel.GetStationUseCase
import app.stations.viewmodel.StationDetailsViewModel
import closest.station.home.ClosestStationFeatureProvider
import closest.station.home.ClosestStationHomeScreenFeature
import datasource.StationDataSource
import di.ApiServiceProvider
import di.LazyServiceProvider
import di.ServiceAssembler
import di.StationsRepositoryFactory
import domain.StationMapUseCase
import domain.StationUseCase
import domain.StationsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The stations: backend, repository, use cases and the view models of the map and details; the
 * home screen with its closest-station card.
 */
object StationsModule {
    val module: Module = module {
        // The data source and repository are built by definition objects instead of lambdas; each
        // is created once and then shared.
        single<StationDataSource>(definition = ApiServiceProvider)
        single<StationsRepository>(definition = StationsRepositoryFactory)
        factory { GetStationsUseCase(get()) }
        factory { ApplyFiltersUseCase(get()) }
        factory { AddRecentStationUseCase(get()) }
        viewModel { StationsViewModel(get(), get(), get(), get(), get()) }
        factory { GetStationUseCase(get()) }
        viewModel { StationDetailsViewModel(get()) }
        factory { StationMapUseCase() }
        factory { StationUseCase(get()) }
        factory { GetClosestStationUseCase(get()) }
        // A single, unlike the factory use cases around it, so every screen that asks for it gets
        // the same instance.
        single { SelectStationUseCase() }
        // The scope that the home screen features load in, for the life of the app.
        single<ScopedCoroutineWrapper> { object : ScopedCoroutineWrapper(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)) {} }
        single<ClosestStationHomeScreenFeature>(definition = ServiceAssembler)
        // bind also registers this same single under ItemList, so lookups of ItemList reach the
        // closest-station provider without creating a second instance.
        single<ClosestStationFeatureProvider>(definition = LazyServiceProvider) bind ItemList::class
        single<ProviderList> { FeatureProviders(getAll()) }
        factory { FeatureStatusHolder() }
        // Koin fills the seven arguments by type, so each of their types must have exactly one
        // matching definition.
        viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get()) }
    }
}
