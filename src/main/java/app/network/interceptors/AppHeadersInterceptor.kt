/*
 * Adds identifying headers to each request before passing it on: the instance id given at
 * construction, the platform and OS release, and the version name and code joined by "+", so "2.1"
 * and 45 give "2.1+45".
 */
package app.network.interceptors

import android.os.Build
import app.info.AppInfo
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class AppHeadersInterceptor(val instanceId: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val information = AppInfo.versionName + "+" + AppInfo.versionCode
        val request = chain.request().newBuilder()
        request.addHeader("X-App-Instance", instanceId)
        request.addHeader("X-App-Platform", "Android")
        request.addHeader("X-App-Platform-Version", Build.VERSION.RELEASE)
        request.addHeader("X-App-Version-Code", information)
        // A new UUID is generated on every call, so no two requests share one.
        request.addHeader("X-Transaction-Id", UUID.randomUUID().toString())
        return chain.proceed(request.build())
    }
}
