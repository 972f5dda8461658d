package app.push.api

import retrofit2.http.Body
import retrofit2.http.POST
import se.q8.mobileapp.features.push.data.network.PushTokenRequest

/**
 * Retrofit suspend POST to user/pushTokens, with the request serialized as the body.
 */
interface PushTokenApi {

    @POST("user/pushTokens")
    suspend fun registerPushToken(@Body request: PushTokenRequest): Unit
}
