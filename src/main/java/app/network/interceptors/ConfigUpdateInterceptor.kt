package app.network.interceptors

import Cb.F_2
import Cb.G_2
import Cb.v_2
import Hb.g_2
import error2.ErrorMapper
import error2.ErrorResponseTypeRef
import se.q8.mobileapp.features.core.data.network.ErrorResponse

class ConfigUpdateInterceptor(
    val jsonMapper: ErrorMapper, val configHandler: ForceUpdateHandler
) : v_2 {


    override fun intercept(chain: v_2.a_2): F_2 {
        val request = (chain as g_2).e.b().b()
        val response = chain.a(request)
        // Only a response with status 410 is inspected; every other response passes straight
        // through.
        if (response.c() || response.d != 410) return response
        //API GONE, check the error body for a forced update

        val source: G_2 = response.g ?: return response
        val errorJsonString: String = source.f()
        val errorResponse: ErrorResponse? = try {
            jsonMapper.objectMapper.readValue(errorJsonString, ErrorResponseTypeRef())
        } catch (e: Throwable) {
            nh.a_2.a.e(e, "Failed to parse JSON into ErrorResponse")
            null
        }
        errorResponse?.let {
            nh.a_2.a.a("ConfigUpdateInterceptor - ErrorResponse: statusCode = ${it.statusCode}")
            // Only body statusCode 410314 triggers the forced update. The response is returned
            // either way.
            if (it.statusCode == 410314)
                configHandler.onForceUpdateRequired()
        }

        return response
    }


}
