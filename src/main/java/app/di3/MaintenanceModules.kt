package app.di3

import app.maintenance.FirestoreMaintenanceConfig
import app.maintenance.MaintenanceModeChangeNotifier
import app.maintenance.MaintenanceModeUpdateUseCase
import app.maintenance.launcher.MaintenanceWorkLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module
import se.q8.mobileapp.features.maintenance.worker.RegisterMaintenanceTaskWorker

/**
 * Koin module for maintenance-mode related functionality.
 * */
object MaintenanceModules {
    val module: Module = module {

    single {
        FirestoreMaintenanceConfig(
            get()
        )
    }

    // Single instance, so every consumer shares one notifier.
    single {
        MaintenanceModeChangeNotifier()
    }

    factory {
        MaintenanceModeUpdateUseCase(
            get(),
            get()
        )
    }

    // Factory gives each injection a new MaintenanceWorkLauncher bound to the Android context.
    factory {
        MaintenanceWorkLauncher(
            androidContext()
        )
    }

    worker {
        RegisterMaintenanceTaskWorker(
            get(),
            get(),
            get()
        )
    }
}
}
