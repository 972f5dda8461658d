package se.q8.mobileapp

import app.account.migration.FirebaseAccountSource
import app.account.migration.MigrationPolicy
import app.analytics.upload.UploadLifecycleObserver
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import deeplink.DeepLinkHandler
import events.AppEvents
import java.time.Duration
import java.time.Instant
import kotlin.math.max
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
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
    private val appEvents: AppEvents by inject()
    private val connectivity: MaintenanceModeChangeNotifier by inject()
    private val preferences: VersionParser by inject()
    private val analytics: UploadLifecycleObserver by inject()
    private val appState: MigrationPolicy by inject()
    private var firstLaunch = true
    private val startupTask: FirebaseAccountSource by inject()


    /**
     * @param savedInstanceState Saved state of the activity, if any
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.d("MainActivity - onCreate - isRestore=%s", savedInstanceState != null)

        // Splash screen MUST be initialised before super.onCreate()
        val splashScreen = installSplashScreen()

        val displayedSplashDuration = Duration.ofSeconds(5)
        // Starting a full five seconds in the past makes the first splash exit wait nothing: the
        // elapsed time is at least 5000 ms, so max(0, 5000 - elapsed) is 0.
        var startMs = Instant.now().minus(displayedSplashDuration)
        AppLog.d("Did install splash screen.")

        splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
            AppLog.d("Preparing to dismiss splash.")
            val elapsedFromLastSplashDismiss = Duration.between(startMs, Instant.now())
            // The remaining part of five seconds since the last removal, clamped at zero. For
            // example, a removal 2000 ms ago gives a 3000 ms delay.
            val delay = max(0L, displayedSplashDuration.toMillis() - elapsedFromLastSplashDismiss.toMillis())
            Handler(mainLooper).postDelayed({
                // This restarts the window, so any later splash exit within five seconds is held
                // back for the remainder.
                startMs = Instant.now()
                splashScreenViewProvider.remove()
                AppLog.d("Removed splash.")
            }, delay)
        }

        // With a constant false, the splash never waits on app state and exits as soon as it can.
        splashScreen.setKeepOnScreenCondition { false }

        super.onCreate(savedInstanceState)
        // Make the app going edge to edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        synchronized(o4.d_2::class.java) {
            o4.d_2.a(this)
        }
        setContent {
            // rememberSaveable keeps these flags across activity recreation, so a restored
            // activity does not fall back to the defaults.
            var isConnected by rememberSaveable { mutableStateOf(false) }
            val showMainApp = rememberSaveable { mutableStateOf(false) }
            val isSupported = rememberSaveable { mutableStateOf(true) }

            // The dashboard shows only once the main app is allowed and the maintenance flag
            // (isConnected) is off.
            val showDashboard = remember(showMainApp.value, isConnected) {
                showMainApp.value && !isConnected
            }
            // True only when the main app was allowed and the device later reported unsupported.
            // The unsupported branch never resets showMainApp.
            val showSplash = remember(showMainApp.value, isConnected, isSupported.value) {
                showMainApp.value && !isSupported.value
            }


            LaunchedEffect(appEvents) {
                appEvents.appFirstOpen.onEach { appFirstOpen ->
                    val deviceIsSupported = preferences.shouldBeSupported()
                    if (deviceIsSupported) {
                        AppLog.d("Dismiss splash from compatibility check.")
                        showMainApp.value = true
                        isSupported.value = true
                    } else {
                        AppLog.d("Device is unsupported.")
                        isSupported.value = false
                    }
                }.collect()
            }

            // Note: Listen to maintenance state changes
            LaunchedEffect(connectivity) {
                connectivity.isConnected.onEach { networkConnection ->
                    AppLog.d("Did receive maintenance state %s", networkConnection)
                    isConnected = networkConnection
                }.collect()
            }

            LaunchedEffect(showSplash, showDashboard, isConnected) {
                print("App is in foreground: $showSplash, $showDashboard, isConnected=$isConnected")
            }

            CompositionLocalProvider(
                ViewModelStoreOwnerProvider.provide(LocalViewModelStoreOwner.current),
            ) {
                MainActivityContent(
                    showSplash = showSplash,
                    showDashboard = showDashboard,
                    mainActivity = this,
                    isUnderMaintenance = isConnected,
                )
            }
        }

        // Runs only on a fresh start. A recreated activity does not handle its launch intent again
        // here.
        if (savedInstanceState == null) {
            // App cold boot
            lifecycleScope.launch {
                // Start client session
                startupTask.refreshSession()
                // The session refresh finishes before the migration check, and the intent is not
                // handled while an account migration is pending.
                val shouldMigrate = appState.shouldMigrateAccount()
                if (!shouldMigrate) {
                    // This suspends until destroy and calls the handler again each time the
                    // activity re-enters STARTED.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        deepLinkHandler.handle(intent, true)
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.d("MainActivity - onDestroy")
    }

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
                deepLinkHandler.handle(intent, false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AppLog.d("MainActivity - onPause")
    }

    override fun onResume() {
        // These run before super.onResume().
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
