package app.network.interceptors

import app.network.annotations.WithoutTokenRefresh
import app.util.RequestAnnotations
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * Returning a request retries it; returning null stops and hands the failed response back.
 */
class TokenAuthenticator(val tokenProvider: AuthTokenProvider) : Authenticator {

    /**
     * Returns the failed request with a current access token, or null to stop retrying
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // With no route, no retry is attempted.
        if (route == null) {
            return null
        }

        val refreshToken: String? = tokenProvider.getRefreshToken()
        if (refreshToken == null) {
            return null // Cannot refresh the access token, as there is no refresh token
        }

        if (RequestAnnotations.findAnnotation(response.request, WithoutTokenRefresh::class.java) != null) {
            Timber.i(
                "Won't refresh token for request marked with @WithoutTokenRefresh - %s",
                describeRequest(response)
            )
            return null // Skip authentication for APIs with "@WithoutTokenRefresh" annotation
        }

        // This token is the one the failed request carried. Inside the lock it is compared again, to tell
        // whether another thread already refreshed it.
        val responseAccessToken: String =
            response.request.header("Authorization")?.removePrefix("Bearer ")
                ?: tokenProvider.getAccessToken() ?: return null

        val log = Timber
        log.tag(tag)
        log.d("[pre-sync] Will authenticate: %s.", response.request.url)
        // If there are multiple queued authenticate requests, only one will refresh token
        synchronized(this) {
            log.tag(tag)
            log.d("[sync] Will authenticate: %s.", response.request.url)
            val newAccessToken: String =
                tokenProvider.getAccessToken()
                    ?: return null
            // A different token means another thread refreshed while this one waited. Its token is
            // reused, and no second refresh happens.
            if (!responseAccessToken.equals(newAccessToken)) {
                log.i(
                    "Auth token has been refreshed in another thread. Using new one for %s",
                    describeRequest(response)
                )
                return response.request.newBuilder().header(
                    "Authorization", "Bearer " + newAccessToken
                ).build()
            }
            // Only a thread that still sees the token it started with performs the refresh.
            tokenProvider.refreshToken()
            val accessToken: String? = tokenProvider.getAccessToken()

            // A failed refresh shows up as a null token. Returning null stops the retry.
            if (accessToken == null) {
                log.e("Failed to refresh auth token for %s", describeRequest(response))
                return null
            } else {
                log.i(
                    "Auth token has been refreshed for %s - will retry with new token.",
                    describeRequest(response)
                )
                return response.request.newBuilder().header(
                    "Authorization", "Bearer $accessToken"
                ).build()
            }
        }
    }

    companion object {
        private val tag: String = "AuthTokenAuthenticator"

        @JvmStatic
        fun describeRequest(response: Response): String {
            val request: Request = response.request
            return request.method + " " + request.url
        }
    }
}
