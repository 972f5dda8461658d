package se.q8.mobileapp

import app.account.migration.FirebaseAccountSource
import analytics.AnalyticsModule
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import appdi.AppModule
import app.info.AppInfo
import cards.CardsModule
import com.google.firebase.firestore.FirebaseFirestore
import core.CoreModule
import core.CoreServicesModule
import app.di.AppModules
import feature.FeatureModule
import app.di.feature.ReaderModule
import app.di.feature.RepositoryModule
import app.di.feature.ServiceModule
import app.di.feature.StorageModule
import java.time.Instant
import java.time.ZoneId
import location.LocationModule
import logging.Tree
import loyalty.LoyaltyModule
import app.maintenance.FirestoreMaintenanceConfig
import app.di3.MaintenanceModules
import network.NetworkModule
import notifications.NotificationsModule
import offers.OffersModule
import onboarding.OnboardingModule
import payment.PaymentModule
import profile.ProfileModule
import app.push.di.PushModule
import rating.domain.RatingCollectorInitJob
import rating.domain.RatingSuccessActionsCollector
import rating.RatingSuccessObserverJob
import ratingdi.RatingModule
import receipts.ReceiptsModule
import app.account.repository.CurrentUserFlow
import session.SessionManager
import session.SessionStartJob
import settings.SettingsModule
import stations.StationsModule
import tracking.TrackerRegistry
import app.viewmodel3.ViewModelModule
import app.di.wash.WashModules
import app.di.wash2.WashDiModule

/**
 * Startup order matters: AppInfo and logging first, then dependency injection, and only then the
 * services resolved from it.
 */
class OmniApplication : Application() {
    
    override fun onCreate() {

        // super.onCreate() runs before anything in the block, so the platform setup is done before
        // the app's own.
        super.onCreate().also {

            if (!AppInfo.debug) {
                nh.a_2.a.p(nh.a_2.a_3())
            }
            
            // The log lines below read these fields, so they must be assigned first.
            AppInfo.label = "com.example.mobileapp"
            AppInfo.versionCode = 1288
            AppInfo.versionName = "6.6.1"
            AppInfo.debug = true
            
            with(nh.a_2.a) {

                // The Tree level comes from AppInfo.debug: 3 when true, 2 otherwise.
                p(Tree(if (!AppInfo.debug) 2 else 3))

                h("Application package is: %s", AppInfo.label)
                h("Application version name is: %s", AppInfo.versionName)
                h("Application version code is: %d", AppInfo.versionCode)
    
                // Both times are epoch milliseconds, shown in the device's time zone.
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val first = Instant.ofEpochMilli(packageInfo.firstInstallTime).atZone(ZoneId.systemDefault())
                val last = Instant.ofEpochMilli(packageInfo.lastUpdateTime).atZone(ZoneId.systemDefault())

                h("Application first installed: %s", first)
                h("Application last updated: %s", last)
    
                // Any exception while opening or reading the encrypted preferences is only logged,
                // and startup carries on.
                try {
                    // Gets or creates the master key alias for the encrypted preferences.
                    val masterKeyAlias = k2.b_2.a()
    
                    val sharedPreferences = k2.a_2.a(
                        "SECURE_ENCRYPTED_DAO",
                        masterKeyAlias,
                        this@OmniApplication,
                        k2.a_2.b_2.AES256_SIV,
                        k2.a_2.c_2.AES256_GCM
                    )
    
                    // "N/A" is logged when a key has never been stored.
                    val profileId = sharedPreferences.getString("APP_PROFILE_ID", "N/A")
                    val instanceToken = sharedPreferences.getString("APP_INSTANCE_TOKEN", "N/A")
    
                    h("LegacyDataLogger - Profile ID: $profileId")
                    h("LegacyDataLogger - App Instance ID: $instanceToken")
    
                } catch (e: Exception) {
                    g(e)
                }
            }
            
            i9.a_2.a = i9.b_2(this)
            i9.a_2.b = i9.c_2(this)
            // The list is only created when c is null, so a list already present keeps its
            // entries.
            if (i9.a_2.c == null) {
                i9.a_2.c = ArrayList()
            }

            // Holds the last update time, or stays null when the package lookup fails.
            var installTimestamp: Long? = null

            try {
                installTimestamp = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                // Do nothing
            }

            // Map setup is best effort: missing Play Services and any other Throwable are logged,
            // and startup goes on.
            try {
                synchronized(o4.d_2::class.java) {
                    o4.d_2.a(this)
                }
                nh.a_2.a.h("Did init Google Maps.")
            } catch (e: X3.g_2) {
                nh.a_2.a.e(e, "Failed to init Google Maps due to missing Play Services.")
            } catch (t: Throwable) {
                nh.a_2.a.e(t, "Failed to init Google Maps - swallowing error.")
            }

            // Sets the Koin logger, the Android context, the WorkManager configuration and the
            // module list, in that order.
            val appDeclaration: (ic.a_2) -> Unit = { koinApplication ->

                // The Koin log level follows the build type
                val targetLevel = if (!AppInfo.debug) oc.b_2.DEBUG else oc.b_2.INFO

                val koin = koinApplication.a
                koin.c = ac.a_2(targetLevel)

                val application = this@OmniApplication
                if ((koin.c as Ab.d_2).N(oc.b_2.INFO)) {
                    (koin.c as Ab.d_2).P(oc.b_2.INFO, "[init] declare Android Context")
                }
                koin.b(Fa.a_2.m(Bb.a_2.o(Y1.o_2(application, 1))), true, false)

                val workerFactory = t2.d_2()
                workerFactory.b.add(gc.a_2())
                val workConfigurationBuilder = Configuration.Builder()
                workConfigurationBuilder.a = workerFactory
                val workConfiguration = Configuration(workConfigurationBuilder)
                u2.K_2.c((koin.a as sc.b_2).b.a(Context::class, null, null) as Context, workConfiguration)

                val modules = listOf(

                    CoreModule.module,
                    CoreServicesModule.module,
                    PushModule.module,
                    AppModules.appModule,
                    WashModules.washModule,

                    StationsModule.module,
                    OffersModule.module,
                    PaymentModule.module,
                    FeatureModule.module,
                    StorageModule.module,
                    ReaderModule.module,
                    RepositoryModule.module,
                    ServiceModule.module,
                    ProfileModule.module,
                    ReceiptsModule.module,
                    NetworkModule.module,
                    ViewModelModule.module,

                    LocationModule.module,
                    CardsModule.module,
                    WashDiModule.module,
                    AppModule.appModule,
                    SettingsModule.module,
                    NotificationsModule.module,
                    OnboardingModule.module,
                    MaintenanceModules.module,
                    LoyaltyModule.module,
                    AnalyticsModule.module,
                    RatingModule.module,

                    Bb.a_2.o(wc.v_2.b),
                    Bb.a_2.o(wc.y_2.b),
                )

                val createEagerInstances = koinApplication.b
                if ((koin.c as Ab.d_2).N(oc.b_2.INFO)) {
                    // The load is only timed when INFO logging is enabled; otherwise the same load
                    // runs untimed.
                    val start = System.nanoTime()
                    koin.b(modules, createEagerInstances, false)
                    // Nanoseconds divided by 1E06 give milliseconds as a Double, e.g. 12_500_000
                    // ns gives 12.5 ms.
                    val duration = (System.nanoTime() - start) / 1E06
                    val size = (koin.b as sc.a_2).b.size
                    (koin.c as Ab.d_2).H(oc.b_2.INFO, "Started $size definitions in $duration ms")
                } else {
                    koin.b(modules, createEagerInstances, false)
                }
            }

            // The check and the assignment share one lock, so only one start can register and a
            // second call throws.
            val app = synchronized(kc.a_2.a) {
                val koinApplication = ic.a_2()
                if (kc.a_2.b != null) {
                    throw mc.d_2("A Koin Application has already been started")
                }
                kc.a_2.b = koinApplication.a
                appDeclaration(koinApplication)
                koinApplication.a.a()
                koinApplication
            }

            // Every instance below is resolved by its class from the started Koin container.
            val k = app.a
            val s = (k.a as sc.b_2).b

            (s.a(FirebaseAccountSource::class, null, null) as FirebaseAccountSource).reloadUser()

            val sessions = s.a(SessionManager::class, null, null) as SessionManager

            Sa.g_2.c(sessions.scope, null, null, SessionStartJob(sessions, null), 3)

            val maintenance = s.a(FirestoreMaintenanceConfig::class, null, null) as FirestoreMaintenanceConfig

            val appResources = resources

            val log = nh.a_2.a
            log.a("Firestore initialize...")

            val firestoreComponent = t5.f_2.e().c(m6.g_2::class.java)
            C2.v_2.g(firestoreComponent, "Firestore component is not present.")

            // The instance is cached under "(default)" under the component's lock, so every caller
            // gets the same FirebaseFirestore.
            val firestore = synchronized(firestoreComponent) {
                var instance = firestoreComponent.a.get("(default)") as FirebaseFirestore?
                if (instance == null) {
                    instance = FirebaseFirestore.b(
                        firestoreComponent.c,
                        firestoreComponent.b,
                        firestoreComponent.d,
                        firestoreComponent.e,
                        firestoreComponent.f as u6.m_2
                    )
                    firestoreComponent.a.put("(default)", instance)
                }
                instance
            }

            // Collection and document names come from string resources, not code.
            val collectionPath = appResources.getString(2131886340)
            val documentPath = appResources.getString(2131886341)

            // If the lookup throws, the error is logged and documentReference keeps its earlier
            // value.
            try {
                log.a("Firestore referencing collection: %s, document: %s", collectionPath, documentPath)
                maintenance.documentReference = firestore.a(collectionPath).a(documentPath)
            } catch (e: Exception) {
                nh.a_2.a.e(e, "Firestore cannot find reference!")
            }

            // Registered after its document reference has been set above.
            ProcessLifecycleOwner.i.f.a(maintenance)

            val trackerRegistry = s.a(TrackerRegistry::class, null, null) as TrackerRegistry
            // Every tracker in the registry is added to the dispatcher's list.
            for (sink in trackerRegistry.trackers) {
                trackerRegistry.dispatcher.trackers.add(sink)
            }

            val ratings = s.a(RatingSuccessActionsCollector::class, null, null) as RatingSuccessActionsCollector

            // Both jobs run on the same collector scope.
            Sa.g_2.c(ratings.scope, null, null, RatingSuccessObserverJob(ratings, null), 3)

            Sa.g_2.c(ratings.scope, null, null, RatingCollectorInitJob(ratings, null), 3)

            // Resolved only so the instance gets created; the result is not kept.
            s.a(CurrentUserFlow::class, null, null)

            // Logging to a file is optional: any failure is logged and startup still finishes.
            try {

                val logFiles = s.a(s3.b_2::class, null, null) as s3.b_2

                nh.a_2.a.p(q3.a_2(logFiles.a("app-logs")))

            } catch (t: Throwable) {
                nh.a_2.a.e(t, "Failed to plant LogToFileTimberTree!")
            }

            nh.a_2.a.h("App onCreate() complete.")
        }
    }

}
