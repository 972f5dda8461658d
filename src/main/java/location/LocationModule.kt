package location

import app.maps.MapController
import app.maps.MapControllerImpl
import di.NavigateToLocationUseCaseFactory
import features.stations.location.NavigationUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.ReceiptRepository

/** The app's location: permission and current location, and directions in a maps app. */
object LocationModule {
    /** Stopped when a car-sharing geofence is entered (GeofenceTransitionsIntentService). */
    val tracker: LocationTracker by lazy { LocationTracker(GlobalContext.get().get()) }

    val module: Module = module {
        single<MapController> { MapControllerImpl(androidContext()) }
        // One permission observer for each screen: a new collection would end the one before.
        factory { ReceiptRepository(get()) }
        factory<NavigationUseCase>(definition = NavigateToLocationUseCaseFactory)
    }
}
