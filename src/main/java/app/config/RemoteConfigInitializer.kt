/*
 * Prepares Firebase Remote Config and fetches new values within a time limit. initAndFetch applies
 * the fetch-interval settings, then the bundled defaults, awaiting each in turn. It then hands off
 * to fetchRemoteValues, which fetches and activates. A timeout or an ordinary error comes back as
 * false instead of an exception.
 */
package app.config

import app.logging.TaskFailureLogger
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLog

class RemoteConfigInitializer {

    private val remoteConfig = Firebase.remoteConfig

    private object ConfigSettingsInit : (FirebaseRemoteConfigSettings.Builder) -> Unit {
        override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
            // With a one-year minimum interval, fetch() serves cached values while the last
            // successful fetch is younger than that.
            val duration = 365.days

            builder.setMinimumFetchIntervalInSeconds(duration.inWholeSeconds)
        }
    }

    suspend fun initAndFetch(timeout: Duration): Boolean = with(remoteConfig) {
        val settings = FirebaseRemoteConfigSettings.Builder().apply(ConfigSettingsInit).build()
        // Awaited so the interval is in force before fetch runs.
        setConfigSettingsAsync(settings).await()

        // defaults XML resource
        setDefaultsAsync(2132082694)
            .addOnSuccessListener(FirebaseDefaultsLogger)
            .addOnFailureListener(TaskFailureLogger())
            .await()

        // Reached only after the defaults task completes. If that task fails, the failure goes to
        // TaskFailureLogger, await throws, and the exception leaves initAndFetch without fetching.
        fetchRemoteValues(this, timeout)
    }

    // fires the actual fetch and activation
    suspend fun fetchRemoteValues(config: FirebaseRemoteConfig, timeout: Duration): Boolean =
        try {
            // Null from a timeout maps to false. Activation runs only after fetch succeeds.
            val resolved = withTimeoutOrNull(timeout) {
                    config.fetch().await()
                    config.activate().await()

                    true
                } ?: false

            if (resolved) AppLog.logger.debug("Firebase remote config fetched and activated successfully.")
            else AppLog.logger.warn("Firebase remote config fetch timed out.")

            resolved
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the calling coroutine still propagates instead of being
            // logged and turned into false.
            throw e
        } catch (e: Exception) {
            AppLog.logger.error(e, "Firebase remote config fetch or activation failed.")

            false
        }
}
