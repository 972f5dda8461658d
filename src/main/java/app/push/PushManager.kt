package app.push

import app.push.domain.PushTokenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLog
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

/**
 * Holds the FCM token store. A token that the app fetched itself (at start, when the stored one is
 * 60 days old) is kept and sent to the backend at once.
 */
class PushManager(
    val tokenStore: PushTokenStore,
    private val repository: PushTokenRepository,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun onNewToken(token: String) {
        tokenStore.save(token)
        scope.launch {
            try {
                repository.sendPushToken(PushTokenRequest("android", token))
            } catch (e: Exception) {
                AppLog.e(e, "Push token registration failure")
            }
        }
    }
}
