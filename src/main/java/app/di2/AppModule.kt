package app.di2

import analytics.AnalyticsEvent
import app.navigation2.NavStoreRegistry
import app.logging.ShareLogsViewModel
import app.config.EnvironmentOverride
import app.config.RemoteConfigInitializer
import app.account.migration.FirebaseAccountSource
import app.account.migration.MigrationPolicy
import app.storage.PrefsStorage
import app.usecase.UrlUseCase
import app.usecase.UseCase
import app.featureflags.FeatureFlags
import navigation.DestinationBuilderUseCase
import navigation.NavigationUseCase
import app.info.AppInfo
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module: `single` entries are shared for the container's lifetime, while `factory` entries
 * are built anew on every injection.
 */
val appModule = module {
    single { AppRepository() }
    single { NavStoreRegistry() }
    factory { DestinationBuilderUseCase() }
    factory { NavigationUseCase() }
    factory { UrlUseCase() }
    single { PrefsStorage() }
    single { EnvironmentOverride() }
    single { RemoteConfigInitializer() }
    // Needs androidContext set when Koin starts, otherwise resolving Resources fails.
    single { androidContext().resources }
    single { AppInfo() }
    single { AnalyticsEvent() }
    single { FirebaseAccountSource() }
    single { MigrationPolicy() }
    single { UseCase() }
    single { FeatureFlags() }

    // A fresh ShareLogsViewModel on every injection, never shared.
    factory { ShareLogsViewModel() }
}
