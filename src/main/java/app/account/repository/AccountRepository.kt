/*
 * Suspending operations on the signed-in account, from consents and profile data to membership,
 * deletion and log-out.
 */
package app.account.repository

import app.model3.MarketingConsents
import se.q8.mobileapp.features.account.data.network.MembershipConsentsRequest
import se.q8.mobileapp.features.account.data.network.UserDataUpdateRequest
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** The signed-in user's account on the server; every change is written to the session. */
interface AccountRepository {
    suspend fun getMarketingConsents(): MarketingConsents
    suspend fun deleteUser()
    suspend fun signUpForMembership(request: MembershipConsentsRequest)
    suspend fun updateUserData(request: UserDataUpdateRequest)
    suspend fun logOut(sessionId: String)
    /**
     * The phone log-in calls this right after storing a user that holds only the token, and ends
     * that session if the sync throws.
     */
    suspend fun syncUserProfile(): CurrentUser
    suspend fun updateMarketingConsents(marketingConsents: MarketingConsents): MarketingConsents
}
