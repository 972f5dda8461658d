/*
 * Adds "X-Review-Mode: true" only when the override's useDevEnvironment is set; otherwise the
 * request goes on unchanged. The flag is read on every call, so a change affects the next request.
 */
package app.network.interceptors

import app.config.EnvironmentOverride
import okhttp3.Interceptor
import okhttp3.Response

class ReviewModeInterceptor(val reviewModeProvider: EnvironmentOverride) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!reviewModeProvider.useDevEnvironment) {
            return chain.proceed(chain.request()) // No header to add
        }

        val currentRequest = chain.request().newBuilder().addHeader(
            "X-Review-Mode", "true"
        ).build()

        return chain.proceed(currentRequest)

    }
}
