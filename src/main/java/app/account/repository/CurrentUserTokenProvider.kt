package app.account.repository

import app.account.api.AccountApi
import app.account.api.RefreshTokenRequest
import app.network.interceptors.AuthTokenProvider
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * The tokens of the signed-in user's session; a refresh stores the new pair in the session. With
 * nobody signed in, a legacy account's token from [legacy] is sent instead.
 */
class CurrentUserTokenProvider(
    private val userFlow: CurrentUserFlow,
    private val accountApi: Lazy<AccountApi>,
    private val legacy: AuthTokenProvider = FirebaseAuthTokenProvider(),
) : AuthTokenProvider {

    override fun getAccessToken(): String? {
        val user = userFlow.currentUser() ?: return legacy.getAccessToken()
        return user.authToken.ifBlank { null }
    }

    override fun getRefreshToken(): String? = userFlow.currentUser()?.refreshToken?.ifBlank { null }

    override fun refreshToken() {
        val user = userFlow.currentUser() ?: return
        val refreshToken = getRefreshToken() ?: return
        try {
            val tokens = runBlocking { accountApi.value.refreshToken(RefreshTokenRequest(refreshToken)) }
            userFlow.handleEvent(
                CurrentUserFlow.CurrentUserEvent.UpdateEvent(
                    user.copy(
                        authToken = tokens.accessToken,
                        refreshToken = tokens.refreshToken ?: user.refreshToken,
                    )
                )
            )
        } catch (e: Exception) {
            // A failed refresh ends the session, as a log-out does: the authenticator then sees no
            // token and gives up.
            Timber.e(e, "Failed to refresh the auth token!")
            userFlow.handleEvent(CurrentUserFlow.CurrentUserEvent.DeleteEvent)
        }
    }
}
