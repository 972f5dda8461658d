/*
 * Registers core bindings in a Koin module: each single gives one instance shared by the whole
 * app, each factory builds a new one at every injection, and get() resolves constructor arguments
 * from other definitions.
 */
package core

import app.navigation.NavigationRepositoryImpl
import app.state2.CancellableSlot
import app.storage.AppDirProvider
import app.storage.ZipDirProvider
import dalmefen.usecase.ClearDismissibleMessagesUseCaseImpl
import dalmefen.usecase.DismissDalmeFenUseCase
import dalmefen.usecase.DismissDalmeFenUseCaseImpl
import dalmefen.usecase.ShowDalmeFenUseCase
import dalmefen.usecase.ShowDalmeFenUseCaseImpl
import dalmefen.usecase.UnitUseCase
import datasource.SubscriptionRepository
import error2.ErrorMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import routing.NavigationRepository

/**
 * What every area leans on: the in-app message store with its use cases, the navigation bus and
 * the app's folders.
 */
object CoreModule {
    val module: Module = module {
        // As a single, every class that injects SubscriptionRepository shares this one
        // CancellableSlot instance.
        single<SubscriptionRepository> { CancellableSlot() }
        // The three use cases are factories, so each injection gets a fresh wrapper around
        // whatever get() resolves.
        factory<ShowDalmeFenUseCase> { ShowDalmeFenUseCaseImpl(get()) }
        factory<DismissDalmeFenUseCase> { DismissDalmeFenUseCaseImpl(get()) }
        factory<UnitUseCase> { ClearDismissibleMessagesUseCaseImpl(get()) }
        single<NavigationRepository> { NavigationRepositoryImpl() }
        single { ErrorMapper(get()) }
        // androidContext() reads the context given to Koin at start-up; resolving these providers
        // before it is set fails.
        single { AppDirProvider(androidContext()) }
        single { ZipDirProvider(androidContext()) }
    }
}
