/*
 * Attaches the service key given at construction as the x-app-service-key header on every request
 * it passes on.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class ServiceKeyInterceptor(val serviceKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("x-app-service-key", serviceKey)
        return chain.proceed(request.build())
    }

}
