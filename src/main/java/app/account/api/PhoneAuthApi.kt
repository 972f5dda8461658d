package app.account.api

import app.network.annotations.WithoutAuth
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneInitRequest
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneLoginRequest
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneLoginResponse
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneSignUpLoginResponse
import se.q8.mobileapp.features.account.data.network.phoneauth.PhoneSignUpRequest

/** Log-in and sign-up with a code sent to the phone by SMS, or read out in a call. */
interface PhoneAuthApi {

    @POST("auth/phone/init")
    suspend fun init(@Body request: PhoneInitRequest): PhoneInitResponse

    @POST("auth/phone/resend")
    suspend fun resend(@Body request: PhoneResendRequest)

    @POST("auth/phone/login")
    suspend fun logIn(@Body request: PhoneLoginRequest): PhoneLoginResponse

    /** Sends the phone log-in's token, [authToken], which the auth interceptor leaves as it is. */
    @WithoutAuth
    @POST("auth/phone/signup")
    suspend fun signUp(
        @Body request: PhoneSignUpRequest,
        @Header("Authorization") authToken: String,
    ): Response<PhoneSignUpLoginResponse>
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhoneInitResponse(@JsonProperty("initToken") val initToken: String)

/** channel is "sms" or "call". */
data class PhoneResendRequest(val initToken: String, val channel: String)
