package app.network.interceptors

import Cb.F_2
import Cb.v_2
import Hb.g_2

class ServiceKeyInterceptor(val serviceKey: String) : v_2 {
    override fun intercept(chain: v_2.a_2): F_2 {
        // Every request through this interceptor carries the key; none is exempt.
        val request = (chain as g_2).e.b()
            .a("x-app-service-key", serviceKey)
        return chain.a(request.b())
    }

}
