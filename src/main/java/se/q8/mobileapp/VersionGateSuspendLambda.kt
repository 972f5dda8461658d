/*
 * Collects the activity's app-event Booleans. On each true value it checks whether the installed
 * version meets the remote minimum, fetches a new FCM token when the stored one is stale, and
 * attaches the account view model and analytics to the activity lifecycle. Every emission, true or
 * false, also sets showMainApp to the value and firstLaunch to its inverse. The function suspends
 * for as long as the collection runs.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import app.info.AppInfo
import app.account.viewmodel.AccountViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import fcm.FcmTokenHolder
import fcm.FcmTokenListener
import java.time.Duration
import java.time.Instant
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import remoteconfig.ConfigKeys
import app.usecase.VersionParser
import timber.log.Timber

suspend fun versionGate(
    activity: MainActivity,
    versionSupported: MutableState<Boolean>,
    showMainApp: MutableState<Boolean>
) {

    val appEvents = activity.appEvents

    appEvents.collect { isAvailable: Boolean ->

        if (isAvailable) {

            val versionParser = activity.preferences
            // The minimum is read from the config source under ConfigKeys.minSupportedVersion and
            // is cast to String.
            val minSupported = versionParser.source.read(ConfigKeys.minSupportedVersion) as String
            val appVersion = AppInfo.versionName

            Timber.d("App version is: $appVersion")
            Timber.d("Min supported version is: $minSupported")

            val (appMajor, appMinor, appPatch) = VersionParser.parseVersion(appVersion)
            val (minMajor, minMinor, minPatch) = VersionParser.parseVersion(minSupported)

            Timber.d("Cleaned up app version is: ${appMajor}.${appMinor}.${appPatch}")
            Timber.d("Cleaned up min supported version is: ${minMajor}.${minMinor}.${minPatch}")

            // Fields are compared in order and the first difference decides: app 6.6.1 against
            // minimum 6.7.0 fails at the minor step (6 > 7 is false), while 6.6.1 against 6.6.1
            // passes because the patches are equal.
            versionSupported.value = when {
                appMajor != minMajor -> appMajor > minMajor
                appMinor != minMinor -> appMinor > minMinor
                else -> appPatch >= minPatch
            }

            val fcmTokenHolder = activity.get<FcmTokenHolder>()
            val tokenStore = fcmTokenHolder.tokenStore

            // A stored token younger than 60 days is not fetched again.
            var tokenIsFresh = false
            // Without a stored token, tokenIsFresh stays false and a fetch follows.
            if (tokenStore.token() != null) {
                val preferences = tokenStore.preferences
                val raw = preferences.sharedPreferences.getString("FCMPreferences.token_timestamp", null)
                val timestamp: Long? = if (raw != null) {
                    try {
                        preferences.objectMapper.readValue(raw, Long::class.javaObjectType)
                    } catch (e: Throwable) {
                        Timber.e(e, "Failed to parse raw value as %s", Long::class.javaObjectType.name)
                        null
                    }
                } else {
                    null
                }
                // A missing or unreadable timestamp becomes Instant.MIN, so the age in days is
                // huge and the token counts as stale; a token stored 59 days ago is fresh, one
                // stored 60 days ago is not.
                val tokenInstant = timestamp?.let { Instant.ofEpochMilli(it) } ?: Instant.MIN
                tokenIsFresh = Duration.between(tokenInstant, Instant.now()).toDays() < 60L
            }

            if (!tokenIsFresh) {

                Timber.d("Fetching FCM token")

                val messaging = FirebaseMessaging.getInstance()

                val task: Task<String> = messaging.token

                // The listener receives the finished task, whether it succeeded or failed, along
                // with the holder; nothing here waits for it.
                task.addOnCompleteListener(FcmTokenListener(fcmTokenHolder))
            }

            // The activity's AccountViewModel, from its view model store.
            val viewModel = activity.getViewModel<AccountViewModel>()

            activity.lifecycle.addObserver(viewModel)
            activity.lifecycle.addObserver(activity.analytics)
        }

        // Also runs for false events, so the main app is hidden and firstLaunch is set whenever
        // unavailability is reported.
        showMainApp.value = isAvailable
        activity.firstLaunch = !isAvailable
    }
}
