/*
 * Koin module for the dashboard path: ReaderViewModel takes a factory DashboardUseCase, which
 * wraps the single DashboardRepository, which in turn wraps the single DashboardApi Retrofit
 * client.
 */
package app.di.feature

import app.account.repository.DashboardRepository
import app.account.update.DashboardUseCase
import app.account.network.DashboardApi
import app.reader.ReaderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val serviceModule = module {

    viewModel<ReaderViewModel>(definition = ReaderViewModelCreator)

    single<DashboardRepository>(definition = SingleCacheCreator)

    single<DashboardApi>(definition = ApiServiceCreator)

    factory<DashboardUseCase>(definition = FeatureUseCaseFactory)
}
