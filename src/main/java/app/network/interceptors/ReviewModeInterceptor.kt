package app.network.interceptors

import Cb.F_2
import Cb.v_2
import Hb.g_2
import app.config.EnvironmentOverride

class ReviewModeInterceptor(val reviewModeProvider: EnvironmentOverride) : v_2 {
    override fun intercept(chain: v_2.a_2): F_2 {
        // Outside review mode, the request is forwarded unchanged.
        if (!reviewModeProvider.isReviewMode()) {
            val realChain = chain as g_2
            return realChain.a(realChain.e) // No header to add
        }

        val realChain = chain as g_2
        // In review mode every request is marked with X-Review-Mode: true.
        val currentRequest = realChain.e.b().a(
            "X-Review-Mode", "true"
        ).b()

        return realChain.a(currentRequest)

    }
}
