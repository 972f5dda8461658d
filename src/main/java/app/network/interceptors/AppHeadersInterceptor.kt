package app.network.interceptors

import Cb.F_2
import Cb.v_2
import Hb.g_2
import android.os.Build
import app.info.AppInfo
import java.util.UUID

class AppHeadersInterceptor(val instanceId: String) : v_2 {
    override fun intercept(chain: v_2.a_2): F_2 {
        // For example, versionName "1.2" and versionCode 34 give "1.2+34".
        val information = AppInfo.versionName + "+" + AppInfo.versionCode
        val request = (chain as g_2).e.b()
        request.a("X-App-Instance", instanceId)
        request.a("X-App-Platform", "Android")
        request.a("X-App-Platform-Version", Build.VERSION.RELEASE)
        request.a("X-App-Version-Code", information)
        // A new id is generated on every call, so each pass through this interceptor gets a
        // distinct transaction id.
        request.a("X-Transaction-Id", UUID.randomUUID().toString())
        return chain.a(request.b())
    }
}
