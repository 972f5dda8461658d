package se.q8.mobileapp

import app.info.AppInfo
import account.bankid.AccountViewModel
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import fcm.FcmTokenHolder
import fcm.FcmTokenListener
import java.time.Duration
import java.time.Instant
import remoteconfig.ConfigKeys
import session.AppEvents
import app.analytics.upload.UploadLifecycleObserver
import app.usecase.VersionParser

/**
 * Gates the main app on an availability signal. When it is available, this checks the version
 * against the remote minimum, refreshes the FCM token when needed and attaches the lifecycle
 * observers.
 */
suspend fun versionGate(
    activity: MainActivity,
    versionSupported: M.g0_2<Boolean>,
    showMainApp: M.g0_2<Boolean>
) {

    val appEvents = activity.appEvents.value as AppEvents

    // Runs for every value emitted by appEvents.
    Gc.c_2.j(appEvents) { isAvailable: Boolean ->

        if (isAvailable) {

            val versionParser = activity.preferences.value as VersionParser
            val minSupported = versionParser.source.get(ConfigKeys.minSupportedVersion) as String
            val appVersion = AppInfo.versionName

            val s = nh.a_2.a
            s.a("App version is: $appVersion")
            s.a("Min supported version is: $minSupported")

            val (appMajor, appMinor, appPatch) = VersionParser.parseVersion(appVersion)
            val (minMajor, minMinor, minPatch) = VersionParser.parseVersion(minSupported)

            s.a("Cleaned up app version is: ${appMajor}.${appMinor}.${appPatch}")
            s.a("Cleaned up min supported version is: ${minMajor}.${minMinor}.${minPatch}")

            // Compares major first, then minor, then patch. With minimum 6.7.0, app 6.6.1 is
            // unsupported (minor 6 < 7); equal versions are supported.
            versionSupported.value = when {
                appMajor != minMajor -> appMajor > minMajor
                appMinor != minMinor -> appMinor > minMinor
                else -> appPatch >= minPatch
            }

            // Uses the activity's own Koin when it provides one; otherwise the global instance,
            // which must already be started.
            val koin = if ((activity as Any) is jc.a_2) {
                (activity as jc.a_2).h()
            } else {
                kc.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
            }

            val fcmTokenHolder = (koin.a as sc.b_2).b.a(FcmTokenHolder::class, null, null) as FcmTokenHolder
            val tokenStore = fcmTokenHolder.tokenStore

            // A stored token younger than 60 days is not fetched again.
            var tokenIsFresh = false
            if (tokenStore.token() != null) {
                val preferences = tokenStore.preferences
                val raw = preferences.sharedPreferences.getString("FCMPreferences.token_timestamp", null)
                val timestamp: Long? = if (raw != null) {
                    try {
                        // A value that fails to parse is logged and treated as missing.
                        preferences.mapper.readValue(raw, Long::class.javaObjectType)
                    } catch (e: Throwable) {
                        nh.a_2.a.e(e, "Failed to parse raw value as %s", Long::class.javaObjectType.name)
                        null
                    }
                } else {
                    null
                }
                // A missing timestamp becomes Instant.MIN, which always counts as stale, so the
                // token is fetched again.
                val tokenInstant = timestamp?.let { Instant.ofEpochMilli(it) } ?: Instant.MIN
                // toDays() truncates: 59 days and 23 hours counts as 59 (fresh), and exactly 60
                // days means a refetch.
                tokenIsFresh = Duration.between(tokenInstant, Instant.now()).toDays() < 60L
            }

            if (!tokenIsFresh) {

                nh.a_2.a.a("Fetching FCM token")

                val messaging = synchronized(FirebaseMessaging::class.java) {
                    FirebaseMessaging.getInstance(t5.f_2.e())
                }

                val instanceId = messaging.b
                val task: Task<String> = if (instanceId != null) {
                    instanceId.b()
                } else {
                    val source = TaskCompletionSource<String>()
                    messaging.g.execute(G5.a_2(1, messaging, source))
                    source.task
                }

                // The listener gets the token task's result, success or failure.
                task.addOnCompleteListener(FcmTokenListener(fcmTokenHolder))
            }

            val viewModelStore = activity.viewModelStore
            val creationExtras = activity.defaultViewModelCreationExtras
            val koinScope = C0.i_2.h(activity)

            val viewModel = dc.a_2.a(
                AccountViewModel::class,
                viewModelStore,
                null,
                creationExtras,
                null,
                koinScope,
                null
            ) as AccountViewModel

            activity.lifecycle.a(viewModel)
            activity.lifecycle.a(activity.analytics.value as UploadLifecycleObserver)
        }

        // Set for every emission; the version check above only runs when isAvailable is true.
        showMainApp.value = isAvailable
        // firstLaunch is always the opposite of isAvailable.
        activity.firstLaunch = !isAvailable
    }
}
