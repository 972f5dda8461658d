/*
 * Declares Koin singletons for analytics: one dispatcher, a registry built with nine event
 * loggers, and three upload objects whose constructor arguments Koin resolves by type when each is
 * first requested.
 */
package analytics

import app.analytics.upload.TdEventsUploadTimer
import app.analytics.upload.UploadEventFlow
import app.analytics.upload.UploadLifecycleObserver
import app.events.EventDispatcher
import app.events.EventSink
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import tracking.AppEventDispatcher
import tracking.TrackerRegistry

/**
 * The event dispatcher that screens and view models send analytics events to, and the Firebase
 * trackers that start-up registers in it.
 */
object AnalyticsModule {
    val module: Module = module {
        // binds registers this one instance under both EventDispatcher and EventSink, so code
        // asking for either type gets the same dispatcher.
        single { AppEventDispatcher() } binds arrayOf(EventDispatcher::class, EventSink::class)
        single {
            // Because the registry is a single, this logger list is built once, when Koin first
            // resolves the registry.
            TrackerRegistry(
                get(),
                listOf(
                    AccountEventLogger(),
                    CardEventLogger(),
                    ReceiptErrorLogger(),
                    CheckoutEventLogger(),
                    CarRentalEventLogger(),
                    StationEventLogger(),
                    StationSearchLogger(),
                    WashEventLogger(),
                    LoginEventLogger(),
                ),
            )
        }
        single { UploadEventFlow() }
        single { TdEventsUploadTimer(get()) }
        single { UploadLifecycleObserver(get(), get()) }
    }
}
