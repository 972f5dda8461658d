package app.push.api

import Pc.a_2
import Pc.o_2
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

interface PushTokenApi {

    /**
     * Returns Unit, so callers get no response data back.
     */
    @o_2("user/pushTokens")
    suspend fun registerPushToken(@a_2 request: PushTokenRequest): Unit
}
