package app.network.interceptors

import Cb.A_2
import Cb.F_2
import Cb.I_2
import Cb.c_2
import app.network.annotations.WithoutTokenRefresh
import app.util.RequestAnnotations

/**
 * Returning a request retries it; returning null stops and hands the failed response back.
 */
class TokenAuthenticator(val tokenProvider: AuthTokenProvider) : c_2 {

    /**
     * Returns the failed request with a current access token, or null to stop retrying
     */
    override fun a(route: I_2?, response: F_2): A_2? {
        // With no route, no retry is attempted.
        if (route == null) {
            return null
        }

        val refreshToken: String? = tokenProvider.getRefreshToken()
        if (refreshToken == null) {
            return null // Cannot refresh the access token, as there is no refresh token
        }

        if (RequestAnnotations.findAnnotation(response.a, WithoutTokenRefresh::class.java) != null) {
            nh.a_2.a.h(
                "Won't refresh token for request marked with @WithoutTokenRefresh - %s",
                describeRequest(response)
            )
            return null // Skip authentication for APIs with "@WithoutTokenRefresh" annotation
        }

        // This token is read before taking the lock. Inside the lock it is compared again, to tell
        // whether another thread already refreshed it.
        val responseAccessToken: String =
            tokenProvider.getAccessToken() ?: return null

        val log = nh.a_2.a
        log.q(tag)
        log.a("[pre-sync] Will authenticate: %s.", response.a.a)
        // If there are multiple queued authenticate requests, only one will refresh token
        synchronized(this) {
            log.q(tag)
            log.a("[sync] Will authenticate: %s.", response.a.a)
            val newAccessToken: String =
                tokenProvider.getAccessToken()
                    ?: return null
            // A different token means another thread refreshed while this one waited. Its token is
            // reused, and no second refresh happens.
            if (!responseAccessToken.equals(newAccessToken)) {
                log.l(
                    "Auth token has been refreshed in another thread. Using new one for %s",
                    describeRequest(response)
                )
                return response.a.b().d(
                    "Authorization", "Bearer " + newAccessToken
                ).b()
            }
            // Only a thread that still sees the token it started with performs the refresh.
            tokenProvider.refreshToken()
            val accessToken: String? = tokenProvider.getAccessToken()

            // A failed refresh shows up as a null token. Returning null stops the retry.
            if (accessToken == null) {
                log.c("Failed to refresh auth token for %s", describeRequest(response))
                return null
            } else {
                log.l(
                    "Auth token has been refreshed for %s - will retry with new token.",
                    describeRequest(response)
                )
                return response.a.b().d(
                    "Authorization", "Bearer $accessToken"
                ).b()
            }
        }
    }

    companion object {
        private val tag: String = "AuthTokenAuthenticator"

        @JvmStatic
        fun describeRequest(response: F_2): String {
            val request: A_2 = response.a
            return request.b + " " + request.a
        }
    }
}
