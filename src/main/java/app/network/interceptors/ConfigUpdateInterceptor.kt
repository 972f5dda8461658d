/*
 * Checks responses for HTTP 410 and, if the JSON error body has status code 410314, notifies the
 * force-update handler. The response still goes back to the caller either way. Reading the body
 * consumes it, so the text is read once into a string, parsed, and then set again as a new body
 * with the original content type.
 */
package app.network.interceptors

import error2.ErrorMapper
import error2.ErrorResponseTypeRef
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import timber.log.Timber

class ConfigUpdateInterceptor(
    val jsonMapper: ErrorMapper, val configHandler: ForceUpdateHandler
) : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        val response = chain.proceed(request)
        if (response.isSuccessful || response.code != 410) return response
        //API GONE, check the error body for a forced update

        val source: ResponseBody = response.body ?: return response
        val errorJsonString: String = source.string()
        // A parse failure is logged and gives null, so a malformed body skips the update check but
        // the response is still returned.
        val errorResponse: ErrorResponse? = try {
            jsonMapper.objectMapper.readValue(errorJsonString, ErrorResponseTypeRef())
        } catch (e: Throwable) {
            Timber.e(e, "Failed to parse JSON into ErrorResponse")
            null
        }
        errorResponse?.let {
            Timber.d("ConfigUpdateInterceptor - ErrorResponse: statusCode = ${it.statusCode}")
            if (it.statusCode == 410314)
                configHandler.onForceUpdateRequired()
        }

        return response.newBuilder().body(errorJsonString.toResponseBody(source.contentType())).build()
    }


}
