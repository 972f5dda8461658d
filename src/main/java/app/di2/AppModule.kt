/*
 * Declares the app-wide Koin bindings. A single is built on first request and then shared, while a
 * factory builds a new instance on every injection. Each get() is resolved by type from the
 * running container, so a missing definition fails only when the object that needs it is first
 * created.
 */
package app.di2

import android.content.Context
import app.navigation2.NavStoreRegistry
import app.logging.ShareLogsViewModel
import app.config.EnvironmentOverride
import app.config.RemoteConfigInitializer
import app.account.migration.FirebaseAccountSource
import app.account.migration.MigrationPolicy
import app.account.migration.AccountMigrator
import app.migration.FirebaseAuthenticationImpl
import app.account.repository.CurrentUserWriter
import app.config.FeatureManagerImpl
import app.storage.KeyValueStore
import app.storage.PrefsStorage
import app.usecase.OpenUrlUseCase
import app.usecase.UrlUseCase
import navigation.DestinationBuilderUseCase
import navigation.DestinationUseCase
import navigation.NavigateToDestinationUseCaseImpl
import navigation.NavigationUseCase
import app.info.AppInfo
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

val appModule = module {
    single { NavStoreRegistry() }
    // A fresh instance is built for each injection, so no use case object is shared between
    // callers.
    factory<DestinationBuilderUseCase> { NavigateToDestinationUseCaseImpl(get()) }
    factory<NavigationUseCase> { DestinationUseCase(get()) }
    // androidApplication() requires the container to have been started with an Application
    // context.
    factory<UrlUseCase> { OpenUrlUseCase(androidApplication()) }
    // Private mode keeps this preferences file readable only by this app.
    single { PrefsStorage(androidContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE), get()) }
    single { EnvironmentOverride() }
    single { RemoteConfigInitializer() }
    single { androidContext().resources }
    single { AppInfo }
    single<FirebaseAccountSource> { FirebaseAuthenticationImpl() }
    single<MigrationPolicy> { AccountMigrator(get(), get()) }
    // The feature flags: Firebase Remote Config, initialised again for each current user.
    single { FeatureManagerImpl(get()) } binds arrayOf(KeyValueStore::class, CurrentUserWriter::class)

    // A ShareLogsViewModel for each view model store owner.
    viewModel { ShareLogsViewModel(get(), get(), get()) }
}
