/*
 * Hosts the app's Compose UI behind the system splash screen and starts the client session and
 * deep-link handling. onCreate installs the splash with an exit listener that keeps successive
 * dismissals at least five seconds apart. It then sets content in which three saved flags are
 * updated by coroutine effects and combined into showSplash and showDashboard for
 * MainActivityContent. On a cold boot and on each new intent, the session is refreshed and the
 * account-migration check runs; the deep link is handled once STARTED is reached, and only when no
 * migration is needed.
 */
package se.q8.mobileapp

import app.account.migration.FirebaseAccountSource
import app.account.migration.MigrationPolicy
import app.analytics.upload.UploadLifecycleObserver
import app.network.interceptors.ForceUpdateState
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.google.android.gms.maps.MapsInitializer
import deeplink.DeepLinkHandler
import session.AppEvents
import java.time.Duration
import java.time.Instant
import kotlin.math.max
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLog
import app.maintenance.MaintenanceModeChangeNotifier
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.push2.PushRegistrationListener
import resume.ActivityResumeHandler
import app.usecase.VersionParser
import viewmodel.ViewModelStoreOwnerProvider

/**
 * The activity entry point of the app.
 */
class MainActivity : FragmentActivity() {

    private val deepLinkHandler: DeepLinkHandler by inject()
    internal val appEvents: AppEvents by inject()
    internal val connectivity: MaintenanceModeChangeNotifier by inject()
    internal val preferences: VersionParser by inject()
    internal val analytics: UploadLifecycleObserver by inject()
    /**
     * shouldMigrateAccount on this decides whether deep links are handled after the session
     * refresh.
     */
    private val appState: MigrationPolicy by inject()
    internal var firstLaunch = true
    /**
     * refreshSession on this always runs before the migration check, both on cold boot and on new
     * intents.
     */
    private val startupTask: FirebaseAccountSource by inject()


    /**
     * @param savedInstanceState Saved state of the activity, if any
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The same null check on savedInstanceState later decides whether the cold-boot session
        // and deep-link work runs.
        AppLog.d("MainActivity - onCreate - isRestore=%s", savedInstanceState != null)

        // Splash screen MUST be initialised before super.onCreate()
        val splashScreen = installSplashScreen()

        val displayedSplashDuration = Duration.ofSeconds(5)
        // Starts five seconds in the past, so the first exit sees at least 5000 ms elapsed and
        // gets a delay of zero.
        var startMs = Instant.now().minus(displayedSplashDuration)
        AppLog.d("Did install splash screen.")

        splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
            AppLog.d("Preparing to dismiss splash.")
            val elapsedFromLastSplashDismiss = Duration.between(startMs, Instant.now())
            // Example: a previous removal 2 s ago gives elapsed 2000 ms and delay max(0, 5000 -
            // 2000) = 3000 ms; one 7 s ago gives max(0, -2000) = 0, so removal is immediate.
            val delay = max(0L, displayedSplashDuration.toMillis() - elapsedFromLastSplashDismiss.toMillis())
            Handler(mainLooper).postDelayed({
                // Reset when the splash is actually removed, so the next interval is measured from
                // this removal rather than from the listener call.
                startMs = Instant.now()
                splashScreenViewProvider.remove()
                AppLog.d("Removed splash.")
            }, delay)
        }

        // With the condition always false, the splash is never held here; only the exit listener's
        // delay can keep it up.
        splashScreen.setKeepOnScreenCondition { false }

        super.onCreate(savedInstanceState)
        // Make the app going edge to edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Locks on the MapsInitializer class object, so this call never overlaps other code that
        // synchronizes on the same monitor.
        synchronized(MapsInitializer::class.java) {
            MapsInitializer.initialize(this)
        }
        setContent {
            // rememberSaveable restores these flags from saved instance state on recreation
            // instead of calling the suppliers again.
            val isConnected = rememberSaveable(init = DefaultFalseStateSupplier)
            val showMainApp = rememberSaveable(init = FalseStateSupplier)
            val isSupported = rememberSaveable(init = TrueStateSupplier)

            // True only when the main app may show and the flag passed as isUnderMaintenance is
            // false.
            val showDashboard = remember(showMainApp.value, isConnected.value) {
                showMainApp.value && !isConnected.value
            }
            // True only when the main app may show and the version is not supported; isConnected
            // is a key but does not change the result.
            val showSplash = remember(showMainApp.value, isConnected.value, isSupported.value) {
                showMainApp.value && !isSupported.value
            }


            // The version gate: once the app may show, the app's version against the remote minimum.
            LaunchedEffect(appEvents) {
                // The key is an injected instance that stays the same for this activity, so the
                // gate starts once per entry into composition.
                versionGate(this@MainActivity, isSupported, showMainApp)
            }

            // A backend that no longer serves this version (410314, ForceUpdateState) also asks
            // for the update; the gate above may have set the flag since, so it is set again.
            LaunchedEffect(isSupported.value) {
                // Suspends until updateRequired emits true; because the effect is keyed on
                // isSupported.value, setting it to false restarts the effect, which then waits
                // again.
                get<ForceUpdateState>().updateRequired.first { it }
                isSupported.value = false
            }

            // Note: Listen to maintenance state changes
            LaunchedEffect(connectivity) {
                maintenanceObserver(this@MainActivity, isConnected)
            }

            // Logs again each time any of these three values changes.
            LaunchedEffect(showSplash, showDashboard, isConnected.value) {
                appStateLog(showSplash, showDashboard, isConnected)
            }

            CompositionLocalProvider(
                ViewModelStoreOwnerProvider.provide(LocalViewModelStoreOwner.current),
            ) {
                MainActivityContent(
                    showSplash = showSplash,
                    showDashboard = showDashboard,
                    isUnderMaintenance = isConnected.value,
                )
            }
        }

        // After recreation from saved state, neither the session refresh nor the launch deep link
        // runs again.
        if (savedInstanceState == null) {
            // App cold boot
            lifecycleScope.launch {
                // Start client session
                startupTask.refreshSession()
                val shouldMigrate = appState.shouldMigrateAccount()
                if (!shouldMigrate) {
                    // This waits for STARTED, calls the handler once and then ends.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        deepLinkHandler.handle(intent, true)
                        // Cancelling the launch coroutine ends repeatOnLifecycle; without it the
                        // handler would run again on every later return to STARTED.
                        this@launch.cancel()
                    }
                }
            }
        }

    }

    /**
     * These lifecycle overrides only call through to the framework and log.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLog.d("MainActivity - onDestroy")
    }

    /**
     * Each new intent starts its own coroutine, so intents that arrive close together are
     * refreshed and handled independently.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Start client session
        lifecycleScope.launch {
            startupTask.refreshSession()
            val shouldMigrate = appState.shouldMigrateAccount()
            if (shouldMigrate) {
                return@launch
            }
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses the intent parameter rather than the activity's current intent, and passes
                // false where the cold-boot path passes true.
                deepLinkHandler.handle(intent, false)
                this@launch.cancel()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AppLog.d("MainActivity - onPause")
    }

    override fun onResume() {
        // Both collaborators are looked up from Koin on every resume and are called before
        // super.onResume.
        get<ActivityResumeHandler>().onActivityResumed(this)

        get<PushRegistrationListener>().onAttach(this)

        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        AppLog.d("MainActivity - on start")
    }

    override fun onStop() {
        super.onStop()
        AppLog.d("MainActivity - onStop")
    }
}
