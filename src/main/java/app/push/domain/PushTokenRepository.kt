/*
 * The suspending send that PushManager calls for each new token.
 */
package app.push.domain

import se.q8.mobileapp.features.push.data.network.PushTokenRequest

interface PushTokenRepository {
    suspend fun sendPushToken(request: PushTokenRequest)
}
