/*
 * Implements the account repository over AccountApi and keeps the CurrentUserFlow session in step
 * with the server. Responses carrying a customer entity are mapped to a CurrentUser that reuses
 * the session's auth and refresh tokens, then published as an UpdateEvent; deleting and logging
 * out publish a DeleteEvent. FirebaseAccountSource is touched only for email updates and sign-out.
 */
package app.account.repository

import app.account.api.AccountApi
import app.account.api.LogoutRequest
import app.account.migration.FirebaseAccountSource
import app.account.mapping.toCurrentUser
import app.account.repository.CurrentUserFlow.CurrentUserEvent
import logging.AppLog
import retrofit2.HttpException
import app.model3.MarketingConsents
import app.util.toMarketingConsents
import se.q8.mobileapp.features.account.data.network.ConsentsEntity
import se.q8.mobileapp.features.account.data.network.MarketingConsentsEntity
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest
import se.q8.mobileapp.features.account.data.network.UserDataUpdateRequest
import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class AccountRepositoryImpl(
    private val userSession: CurrentUserFlow,
    private val accountApi: AccountApi,
    private val cache: FirebaseAccountSource,
) : AccountRepository {

    override suspend fun getMarketingConsents(): MarketingConsents =
        accountApi.getMarketingConsents().toMarketingConsents()

    /**
     * The DeleteEvent is published only after the API call returns, so a throwing deleteUser
     * leaves the session intact.
     */
    override suspend fun deleteUser() {
        accountApi.deleteUser()
        userSession.handleEvent(CurrentUserEvent.DeleteEvent)
    }

    override suspend fun signUpForMembership(request: MembershipConsentsRequest) {
        val response = accountApi.signUpForMembership(request)
        // Only 201 Created is accepted
        if (response.code() != 201) {
            throw HttpException(response)
        }
        val tempUser = response.body()
            ?: error("No response body. HTTP code was ${response.code()}")
        val user = userSession.currentUser()
        // Throws NullPointerException when there is no current user or its token is null; the
        // tokens come from the session because the response carries only the customer entity.
        val authToken = user?.authToken!!
        val refreshToken = userSession.currentUser()?.refreshToken!!
        val newUser = tempUser.customerEntity.toCurrentUser(authToken, refreshToken)
        userSession.handleEvent(CurrentUserEvent.UpdateEvent(newUser))
    }

    override suspend fun updateUserData(request: UserDataUpdateRequest) {
        // Checked first, so a missing session fails before the cache or the API is touched.
        val currentUser = userSession.currentUser()
            ?: error("Cannot update user data due to CurrentUser being null!")

        // A null or blank email leaves the cache alone; a new one is written before the network
        // call, so it stays cached even when updateUserData throws.
        request.email?.let { newEmail ->
            if (newEmail.isNotBlank()) cache.setUserEmail(newEmail)
        }

        val userData = accountApi.updateUserData(request)

        val user = userData.customerEntity.toCurrentUser(
            authToken = currentUser.authToken,
            refreshToken = currentUser.refreshToken
        )

        userSession.handleEvent(CurrentUserEvent.UpdateEvent(user))
    }

    override suspend fun logOut(sessionId: String) {
        // Read before the DeleteEvent clears the session, since its tokens are still needed for
        // the server call.
        val user = userSession.currentUser()
        userSession.handleEvent(CurrentUserEvent.DeleteEvent)
        try {
            val refreshToken = user?.refreshToken
                ?: error("Refresh token was not available!")
            val logoutRequest = LogoutRequest(
                sessionId = sessionId,
                refreshToken = refreshToken
            )
            accountApi.logOut(
                request = logoutRequest,
                authToken = "Bearer " + user.authToken,
            )
            // Reached only when the API call succeeds; any failure inside the try, including a
            // missing refresh token, is logged and swallowed, so the server part of logout never
            // throws.
            cache.signOut()
        } catch (e: Throwable) {
            AppLog.e(e, "Logout call failed! Swallowing...")
        }
    }

    override suspend fun syncUserProfile(): CurrentUser {
        val profile = accountApi.getCustomerProfile()
        val user = userSession.currentUser() ?: error("Cannot sync user profile - current user is null!")
        val updatedUser = profile.customerEntity.toCurrentUser(user.authToken, user.refreshToken)
        userSession.handleEvent(CurrentUserEvent.UpdateEvent(updatedUser))
        return updatedUser
    }

    override suspend fun updateMarketingConsents(
        marketingConsents: MarketingConsents
    ): MarketingConsents {
        // The domain sms flag maps to the entity's phone field; the returned consents come from
        // the server response, not from the input.
        val consents = ConsentsEntity(
            MarketingConsentsEntity(
                email = marketingConsents.email,
                phone = marketingConsents.sms,
                physical = marketingConsents.physical,
                push = marketingConsents.push,
                partners = marketingConsents.partners,
                socialMedia = marketingConsents.socialMedia,
            )
        )

        return accountApi.updateMarketingConsents(consents).toMarketingConsents()
    }
}
