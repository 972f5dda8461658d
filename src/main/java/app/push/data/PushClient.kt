/*
 * Implements PushTokenClient by handing each request unchanged to the api's registerPushToken. Any
 * exception it throws reaches the caller.
 */
package app.push.data

import app.push.api.PushTokenApi
import app.push.domain.PushTokenClient
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

class PushClient(
    private val api: PushTokenApi,
) : PushTokenClient {

    override suspend fun sendPushToken(request: PushTokenRequest) {
        api.registerPushToken(request)
    }
}
