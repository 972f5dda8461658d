/*
 * Builds the OkHttpClient from interceptors and a token authenticator taken from the Koin scope.
 * Interceptors run in the order added, so logging sees each request after the header, token,
 * service key, review mode and config update interceptors have changed it. The authenticator runs
 * only when a response comes back 401.
 */
package app.di2

import app.network.interceptors.TokenAuthenticator
import app.network.interceptors.AppHeadersInterceptor
import app.network.interceptors.AuthTokenInterceptor
import app.network.interceptors.ServiceKeyInterceptor
import app.network.interceptors.ReviewModeInterceptor
import app.network.interceptors.ConfigUpdateInterceptor
import app.info.AppInfo
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import java.util.concurrent.TimeUnit

val HttpClientProvider: (Scope, ParametersHolder) -> OkHttpClient = { scope, _ ->

    val logLevel = if (AppInfo.debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

    OkHttpClient.Builder()
        .authenticator(scope.get<TokenAuthenticator>())
        .addInterceptor(scope.get<AppHeadersInterceptor>())
        .addInterceptor(scope.get<AuthTokenInterceptor>())
        .addInterceptor(scope.get<ServiceKeyInterceptor>())
        .addInterceptor(scope.get<ReviewModeInterceptor>())
        .addInterceptor(scope.get<ConfigUpdateInterceptor>())
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BODY logs full headers and payloads, so it is used only when AppInfo.debug is set.
            level = logLevel
        })
        .apply {
            protocols(listOf(Protocol.HTTP_1_1))
            // callTimeout caps the whole call at 30 seconds, including redirects and retries.
            callTimeout(30, TimeUnit.SECONDS)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
        }.build()

}
