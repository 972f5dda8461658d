package app.network.interceptors

import Cb.F_2
import Cb.v_2
import Hb.g_2
import app.network.annotations.WithoutAuth
import app.util.RequestAnnotations

class AuthTokenInterceptor(val tokenProvider: AuthTokenProvider) : v_2 {
    override fun intercept(chain: v_2.a_2): F_2 {
        val request = (chain as g_2).e
        // Requests whose annotation lookup finds @WithoutAuth are forwarded untouched.
        if (RequestAnnotations.findAnnotation(request, WithoutAuth::class.java) != null) return  chain.a(
                request
            ) // Skip authentication for APIs with "@WithoutAuth" annotation
        // With no access token, the request is still sent, without authentication.
        val token: String = tokenProvider.getAccessToken() ?: return chain.a(request)
        //Add the new header to request and pass it along
        val builder = request.b()
        // Any existing Authorization entry is cleared before the bearer value is added, so only
        // one is sent.
        builder.c.g("Authorization")
        builder.a("Authorization", "Bearer $token")
        return chain.a(builder.b())
    }
}
