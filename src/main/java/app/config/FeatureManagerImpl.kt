/*
 * Serves feature values and on/off statuses from Firebase Remote Config, and tracks whether config
 * has been loaded for the current user. writeCurrentUser clears the loaded flag, tags analytics
 * with the user's membership type, waits for RemoteConfigInitializer to fetch, then sets the flag
 * again. observe exposes that flag. read and getStatus look up only TextValue keys: read returns a
 * number or a string, and getStatus returns a boolean status.
 */
package app.config

import app.account.repository.CurrentUserWriter
import app.storage.Feature
import app.storage.KeyValueStore
import app.storage.StorageKey
import app.storage.TextValue
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import java.io.Serializable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout
import logging.AppLog
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class FeatureManagerImpl(
    private val remoteConfigInitializer: RemoteConfigInitializer,
) :
    KeyValueStore, CurrentUserWriter
{
    // Records whether writeCurrentUser has run before: the first call gets a 10-second fetch
    // timeout, and every later call gets 3 seconds.
    private var initialized = false

    private val analytics = Firebase.analytics

    private val remoteConfig: FirebaseRemoteConfig =
        Firebase.remoteConfig

    // Set true once initAndFetch returns, whether the fetch succeeded, timed out or failed,
    // because its Boolean result is ignored.
    private val initializedState = MutableStateFlow(false)

    override suspend fun writeCurrentUser(currentUser: CurrentUser?) {
        // Cleared first so observe reports not-ready until this user's fetch finishes.
        initializedState.value = false
        val initTimeout = if (! initialized) {
            initialized = true
            10.seconds
        } else 3.seconds

        initialize(currentUser, initTimeout)
    }

    // Only TextValue keys are supported; any other key throws IllegalArgumentException.
    override fun read(feature: StorageKey): Serializable {
        return when (feature) {
            is TextValue -> {
                // For "42" the result is Long 42. For "3.5", asLong throws and Double 3.5 is
                // returned. For "on", both conversions throw and the String "on" is returned.
                val config = remoteConfig.getValue(feature.value)
                // tries the value as a long, then as a double, and finally falls back to its string form
                runCatching<Serializable> { config.asLong() }
                    .getOrElse { runCatching<Serializable> { config.asDouble() }
                        .getOrElse { config.asString() } }
            }
            else -> throw IllegalArgumentException("Feature is not of type KeyFeature")
        }
    }

    override fun exists(feature: StorageKey): Boolean {
        // Unlike read, a key that is not a TextValue reports false here instead of throwing.
        return getStatus(feature) == Feature.Status.AVAILABLE
    }

    @OptIn(FlowPreview::class)
    override fun observe(timeout: Duration): Flow<Boolean> {
        // The timeout bounds the gap between emissions: a collector gets the current value at
        // once, then a timeout exception if no change follows within the duration.
        val initialized = initializedState.timeout(timeout)

        return initialized.flowOn(Dispatchers.IO)
    }

    suspend fun initialize(currentUser: CurrentUser?, timeout: Duration) {
        AppLog.logger.debug("Feature Manager starting initialisation")

        // With no user the property is null, which Firebase Analytics treats as removing
        // membership_type.
        val membershipType = currentUser?.let {
            if (it.isOkMember) "member" else "user"
        }

        analytics.setUserProperty("membership_type", membershipType)

        remoteConfigInitializer.initAndFetch(timeout)
        initializedState.value = true

        AppLog.logger.info("Feature Manager initialised successfully")
    }

    // A value of "true" gives AVAILABLE. "maybe" fails asBoolean, defaults to false and gives
    // DISABLED. Non-TextValue keys are DISABLED without a lookup.
    fun getStatus(feature: StorageKey): Feature.Status =
        if (feature is TextValue) {
            val value = remoteConfig.getValue(feature.value)
            // asBoolean() throws when the value can't be converted
            runCatching{ value.asBoolean() }
                .getOrDefault(false)
                .let {
                    if (it) Feature.Status.AVAILABLE
                    else Feature.Status.DISABLED
                }
        } else Feature.Status.DISABLED
}
