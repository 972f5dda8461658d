package app.network.interceptors

/**
 * TokenAuthenticator reads the new token through getAccessToken() right after refreshToken(), so a
 * refresh must update that value.
 */
interface AuthTokenProvider {
    /**
     * Token sent in the `Authorization` header as 'Bearer <token>'.
     * If it returns null, requests are sent without it.
     */
    fun getAccessToken(): String?

    /**
     * @return the refresh token, or null if there is none
     */
    fun getRefreshToken(): String?

    /**
     * Refreshes the access token.
     */
    fun refreshToken()
}
