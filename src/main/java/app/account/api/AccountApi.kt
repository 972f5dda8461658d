/*
 * Declares Retrofit suspend calls on paths relative to the client's base URL: the profile is read
 * with GET and changed with PATCH, consents are read and replaced with PUT, and membership,
 * deletion, logout and token refresh complete the set.
 */
package app.account.api

import app.network.annotations.WithoutTokenRefresh
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import se.q8.mobileapp.features.account.data.network.ConsentsEntity
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest
import se.q8.mobileapp.features.account.data.network.UserDataUpdateRequest
import se.q8.mobileapp.features.account.data.network.UserDataUpdateResponse
import se.q8.mobileapp.features.account.data.network.bankid.v3.RefreshTokenResponse

/** The signed-in user's profile, consents and session. */
interface AccountApi {

    @GET("user/profile")
    suspend fun getCustomerProfile(): UserDataUpdateResponse

    @PATCH("user/profile")
    suspend fun updateUserData(@Body request: UserDataUpdateRequest): UserDataUpdateResponse

    @GET("user/consents")
    suspend fun getMarketingConsents(): ConsentsEntity

    @PUT("user/consents")
    suspend fun updateMarketingConsents(@Body consents: ConsentsEntity): ConsentsEntity

    /**
     * Returns the raw Response, so a non-2xx status reaches the caller as a value rather than as
     * an exception, unlike the other calls here.
     */
    @POST("user/membership")
    suspend fun signUpForMembership(
        @Body request: MembershipConsentsRequest,
    ): Response<UserDataUpdateResponse>

    /**
     * Suspends with no result, so a failure shows up only as a thrown exception.
     */
    @DELETE("user")
    suspend fun deleteUser()

    /**
     * The caller supplies the full Authorization header value for this request.
     */
    @POST("auth/logout")
    suspend fun logOut(
        @Body request: LogoutRequest,
        @Header("Authorization") authToken: String,
    )

    @WithoutTokenRefresh
    @POST("auth/token/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): RefreshTokenResponse
}

data class LogoutRequest(val sessionId: String, val refreshToken: String)

data class RefreshTokenRequest(val refreshToken: String)
