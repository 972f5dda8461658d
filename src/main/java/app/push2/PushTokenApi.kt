/*
 * Suspending contract that submits one PushTokenRequest and returns nothing on success.
 */
package app.push2

import se.q8.mobileapp.features.push.data.network.PushTokenRequest

interface PushTokenApi {
    suspend fun sendPushToken(request: PushTokenRequest)
}
