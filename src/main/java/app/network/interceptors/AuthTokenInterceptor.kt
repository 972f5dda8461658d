package app.network.interceptors

import app.network.annotations.WithoutAuth
import app.util.RequestAnnotations
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(val tokenProvider: AuthTokenProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests whose annotation lookup finds @WithoutAuth are forwarded untouched.
        if (RequestAnnotations.findAnnotation(request, WithoutAuth::class.java) != null) return  chain.proceed(
                request
            ) // Skip authentication for APIs with "@WithoutAuth" annotation
        // With no access token, the request is still sent, without authentication.
        val token: String = tokenProvider.getAccessToken() ?: return chain.proceed(request)
        //Add the new header to request and pass it along
        val builder = request.newBuilder()
        // Any existing Authorization entry is cleared before the bearer value is added, so only
        // one is sent.
        builder.removeHeader("Authorization")
        builder.addHeader("Authorization", "Bearer $token")
        return chain.proceed(builder.build())
    }
}
