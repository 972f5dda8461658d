/*
 * Passes push token requests straight to PushTokenApi with no retry or catch, so any exception
 * thrown by the call reaches the caller.
 */
package app.push

import app.push.domain.PushTokenRepository
import app.push2.PushTokenApi
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

internal class PushTokenRepositoryImpl(
    private val apiClient: PushTokenApi
) : PushTokenRepository {

    override suspend fun sendPushToken(
        request: PushTokenRequest
    ) {
        apiClient.sendPushToken(request)
    }
}
