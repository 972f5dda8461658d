package app.di3

import app.maintenance.FirestoreMaintenanceConfig
import app.maintenance.MaintenanceModeChangeNotifier
import app.maintenance.MaintenanceModeUpdateUseCase
import launcher.WorkLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module
import se.q8.mobileapp.features.maintenance.worker.RegisterMaintenanceTaskWorker

/**
 * Koin module for maintenance-mode related functionality.
 * */
val MaintenanceModules: Module = module {

    single {
        FirestoreMaintenanceConfig(
            get()
        )
    }

    // Single instance built with changeCollections = null, so every consumer shares one notifier.
    single {
        MaintenanceModeChangeNotifier(
            changeCollections = null
        )
    }

    factory {
        MaintenanceModeUpdateUseCase(
            get(),
            get()
        )
    }

    // Factory gives each injection a new WorkLauncher bound to the Android context.
    factory {
        WorkLauncher(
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
