/*
 * Collects the push definitions into one Koin module. Singles are built once, on first get.
 * Factories and the worker are built anew on each request.
 */
package app.push.di

import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module

object PushModule {
    /**
     * Declaration order is free because dependencies resolve at get time. Retrofit, API_ENDPOINT,
     * PrefsStorage, Context, ActivityProvider and CurrentUserStore must come from other loaded
     * modules, or get throws.
     */
    val module: Module = module {
        factory(definition = PushSyncDefinition)
        single(definition = PushTokenStoreDefinition)
        factory(definition = PushStateDefinition)
        single(definition = PushClientDefinition)
        single(definition = PushManagerDefinition)
        // Registered as a factory bound to ListenableWorker
        worker(definition = RegisterPushTokenWorkerDefinition)
        single(definition = ApiServiceDefinition)
        single(definition = PushNotifierDefinition)
    }
}
