/*
 * Sets up process-wide services when the application starts, all inside onCreate in a fixed order.
 * It plants Timber log trees, logs version and install data, and records only whether two
 * encrypted-preference entries exist. It then initializes Google Maps and Firebase and starts Koin
 * with the module list. From the resulting container it starts session and rating jobs, wires the
 * Firestore maintenance document and the tracker handlers, and plants a file log tree. Steps that
 * resolve from Koin must stay after startKoin. Failures in Maps, the encrypted preferences, the
 * Firestore reference and the last tree are logged, not rethrown.
 */
package se.q8.mobileapp

import android.app.Application
import android.content.pm.PackageManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.info.AppInfo
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.FirebaseApp
import java.time.Instant
import java.time.ZoneId
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber
import app.logging.FileLogTree
import app.account.migration.FirebaseAccountSource
import app.account.repository.CurrentUserFlow
import session.SessionManager
import session.SessionStartJob
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.firestore.FirebaseFirestore
import app.maintenance.FirestoreMaintenanceConfig
import rating.domain.RatingCollectorInitJob
import rating.domain.RatingSuccessActionsCollector
import rating.RatingSuccessObserverJob
import tracking.TrackerRegistry
import app.storage.AppDirProvider
import app.logging.LogToFileTimberTree
import core.CoreModule
import core.CoreServicesModule
import app.push.di.PushModule
import app.di2.appModule
import app.di.wash.WashModules
import stations.StationsModule
import offers.OffersModule
import payment.PaymentModule
/* out of the build (excluded-sources.txt) or defined nowhere:
import feature.FeatureModule
import app.di.feature.StorageModule
import app.di.feature.ReaderModule
import app.di.feature.RepositoryModule
import app.di.feature.ServiceModule
*/
import profile.ProfileModule
import receipts.ReceiptsModule
import network.NetworkModule
import app.viewmodel3.ViewModelModule
import location.LocationModule
import cards.CardsModule
import app.di.wash2.WashDiModule
import app.di5.AppModule
/* out of the build (excluded-sources.txt) or defined nowhere:
import settings.SettingsModule
*/
import notifications.NotificationsModule
import onboarding.OnboardingModule
import app.di3.MaintenanceModules
import loyalty.LoyaltyModule
import analytics.AnalyticsModule
import ratingdi.RatingModule
import kotlinx.coroutines.launch

open class OmniApplication : Application() {
    
    /**
     * Runs once per process before any activity; an exception thrown outside the try blocks below
     * ends app start-up.
     */
    override fun onCreate() {

        // super.onCreate returns Unit, so also only makes the block run after the framework's own
        // set-up.
        super.onCreate().also {

            if (!AppInfo.debug) {
                Timber.plant(Timber.DebugTree())
            }
            
            AppInfo.label = "com.example.mobileapp"
            AppInfo.versionCode = 1288
            AppInfo.versionName = "6.6.1"
            AppInfo.debug = true
            
            with(Timber) {

                // The tree's argument follows AppInfo.debug as set just above, so 3 is passed
                // here; with debug false it would be 2.
                plant(FileLogTree(if (!AppInfo.debug) 2 else 3))

                i("Application package is: %s", AppInfo.label)
                i("Application version name is: %s", AppInfo.versionName)
                i("Application version code is: %d", AppInfo.versionCode)
    
                // Flag 0 asks for no optional package data; the two timestamps are epoch
                // milliseconds, turned into date-times in the device's zone for the log.
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val first = Instant.ofEpochMilli(packageInfo.firstInstallTime).atZone(ZoneId.systemDefault())
                val last = Instant.ofEpochMilli(packageInfo.lastUpdateTime).atZone(ZoneId.systemDefault())

                i("Application first installed: %s", first)
                i("Application last updated: %s", last)
    
                // Keystore or preference failures are caught and logged with Timber.e, so start-up
                // continues without these two lines.
                try {
                    // Gets or creates the master key alias for the encrypted preferences.
                    val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    
                    // Opens or creates the preference file SECURE_ENCRYPTED_DAO, with keys
                    // encrypted by AES256-SIV and values by AES256-GCM under the master key.
                    val sharedPreferences = EncryptedSharedPreferences.create(
                        "SECURE_ENCRYPTED_DAO",
                        masterKeyAlias,
                        this@OmniApplication,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
    
                    // A missing key yields the default "N/A", which the log lines below report as
                    // absent.
                    val profileId = sharedPreferences.getString("APP_PROFILE_ID", "N/A")
                    val instanceToken = sharedPreferences.getString("APP_INSTANCE_TOKEN", "N/A")
    
                    // Only presence is logged, never the value: a stored id prints "present", a
                    // missing one prints "N/A".
                    i("LegacyDataLogger - Profile ID: %s", if (profileId == "N/A") "N/A" else "present")
                    i("LegacyDataLogger - App Instance ID: %s", if (instanceToken == "N/A") "N/A" else "present")
    
                } catch (e: Exception) {
                    e(e)
                }
            }
            
            // An SDK's static set-up, obfuscated, that no served library matches (README):
            // i9.a_2.a = i9.b_2(this)
            // i9.a_2.b = i9.c_2(this)
            // The list is only created when c is null, so a list already present keeps its
            // entries.
            // if (i9.a_2.c == null) {
            //     i9.a_2.c = ArrayList()
            // }

            var installTimestamp: Long? = null

            try {
                installTimestamp = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                // Do nothing
            }

            // Missing Play Services is reported on its own; any other Throwable is logged and
            // swallowed so the rest of onCreate still runs.
            try {
                // Locking the MapsInitializer class object makes this call wait for other code
                // that synchronizes on the same object.
                synchronized(MapsInitializer::class.java) {
                    MapsInitializer.initialize(this)
                }
                Timber.i("Did init Google Maps.")
            } catch (e: GooglePlayServicesNotAvailableException) {
                Timber.e(e, "Failed to init Google Maps due to missing Play Services.")
            } catch (t: Throwable) {
                Timber.e(t, "Failed to init Google Maps - swallowing error.")
            }

            // Firebase (remote config, analytics, messaging) from the project settings in the
            // resources; a no-op when its content provider has already done it.
            FirebaseApp.initializeApp(this@OmniApplication)

            // Sets the Koin logger, the Android context, the WorkManager configuration and the
            // module list, in that order.
            // The worker factory is Koin's. startKoin throws when a Koin application has already
            // been started, and logs "Started N definitions" at INFO.
            val app = startKoin {

                // The Koin log level follows the build type
                androidLogger(if (!AppInfo.debug) Level.DEBUG else Level.INFO)

                androidContext(this@OmniApplication)

                workManagerFactory()

                // Every type fetched with k.get below has to be defined in one of these modules,
                // or get throws during start-up.
                modules(
                    CoreModule.module,
                    CoreServicesModule.module,
                    PushModule.module,
                    appModule,
                    WashModules.washModule,

                    StationsModule.module,
                    OffersModule.module,
                    PaymentModule.module,
                    /* out of the build (excluded-sources.txt) or defined nowhere:
                    FeatureModule.module,
                    StorageModule.module,
                    ReaderModule.module,
                    RepositoryModule.module,
                    ServiceModule.module,
                    */
                    ProfileModule.module,
                    ReceiptsModule.module,
                    NetworkModule.module,
                    ViewModelModule.module,

                    LocationModule.module,
                    CardsModule.module,
                    WashDiModule.module,
                    AppModule.appModule,
                    /* out of the build (excluded-sources.txt) or defined nowhere:
                    SettingsModule.module,
                    */
                    NotificationsModule.module,
                    OnboardingModule.module,
                    MaintenanceModules.module,
                    LoyaltyModule.module,
                    AnalyticsModule.module,
                    RatingModule.module,

                    // Bb.a_2.o(wc.v_2.b),
                    // Bb.a_2.o(wc.y_2.b),
                )
            }

            // The container started above; every later lookup in onCreate goes through it.
            val k = app.koin

            k.get<FirebaseAccountSource>().reloadUser()

            val sessions = k.get<SessionManager>()

            sessions.scope.launch { SessionStartJob(sessions) }

            // Its document reference is assigned below, before it is registered as a process
            // lifecycle observer.
            val maintenance = k.get<FirestoreMaintenanceConfig>()

            val appResources = resources

            val log = Timber
            log.d("Firestore initialize...")

            val firestore = FirebaseFirestore.getInstance()

            // Both path segments are read from string resources by id.
            val collectionPath = appResources.getString(2131886340)
            val documentPath = appResources.getString(2131886341)

            // If building the reference fails, the error is logged and maintenanceConfigDocRef
            // keeps its previous value.
            try {
                log.d("Firestore referencing collection: %s, document: %s", collectionPath, documentPath)
                maintenance.maintenanceConfigDocRef = firestore.collection(collectionPath).document(documentPath)
            } catch (e: Exception) {
                Timber.e(e, "Firestore cannot find reference!")
            }

            // Registered after the reference is set, because LifecycleRegistry at once replays the
            // events up to the current state to a new observer.
            ProcessLifecycleOwner.get().lifecycle.addObserver(maintenance)

            val trackerRegistry = k.get<TrackerRegistry>()
            // Each tracker from the registry is appended to the dispatcher's handler list, in
            // registry order.
            for (sink in trackerRegistry.trackers) {
                trackerRegistry.dispatcher.handlers.add(sink)
            }

            // Both jobs below run in the collector's own scope, so their lifetime is that scope's,
            // not onCreate's.
            val ratings = k.get<RatingSuccessActionsCollector>()

            // The job objects are invoked with (); launch returns at once and neither job is
            // awaited here.
            ratings.scope.launch { RatingSuccessObserverJob(ratings)() }

            ratings.scope.launch { RatingCollectorInitJob(ratings)() }

            // The result is discarded; resolving it here only makes Koin create an instance during
            // start-up.
            k.get<CurrentUserFlow>()

            try {

                // Planted only after Koin is up because the log directory comes from
                // AppDirProvider; a failure is logged through the trees planted earlier.
                val logFiles = k.get<AppDirProvider>()

                Timber.plant(LogToFileTimberTree(logFiles.getDir("app-logs")))

            } catch (t: Throwable) {
                Timber.e(t, "Failed to plant LogToFileTimberTree!")
            }

            // Logged last, so its presence in a log shows that every step above returned.
            Timber.i("App onCreate() complete.")
        }
    }

}
