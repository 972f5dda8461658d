package network

import app.R
import app.di2.ApiBaseUrlProvider
import app.di2.HttpClientProvider
import app.di2.JsonProvider
import app.di2.ObjectMapperAdapterProvider
import app.di2.ObjectMapperProvider
import app.di2.RetrofitProvider
import app.di2.ServiceProvider
import app.network.interceptors.AppHeadersInterceptor
import app.network.interceptors.AuthTokenInterceptor
import app.network.interceptors.ConfigUpdateInterceptor
import app.network.interceptors.ForceUpdateHandler
import app.network.interceptors.ForceUpdateState
import app.network.interceptors.ReviewModeInterceptor
import app.network.interceptors.ServiceKeyInterceptor
import app.storage.PrefsStorage
import java.util.UUID
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The HTTP stack: OkHttp with the app's interceptors and token authenticator, and the Retrofit
 * whose base URL is the `API_ENDPOINT` string; the APIs are made from it in each area's module.
 */
object NetworkModule {
    private const val INSTANCE_ID_KEY = "X-App-Instance"

    val module: Module = module {
        single(definition = ObjectMapperProvider)
        single(definition = JsonProvider)
        single(definition = ObjectMapperAdapterProvider)
        single(named("API_ENDPOINT"), definition = ApiBaseUrlProvider)
        single(definition = RetrofitProvider)
        single(definition = HttpClientProvider)
        single(definition = ServiceProvider)

        // One id for this installation, made on first use and kept in the preferences.
        single(named(INSTANCE_ID_KEY)) {
            val preferences = get<PrefsStorage>()
            preferences.sharedPreferences.getString(INSTANCE_ID_KEY, null)
                ?.let { preferences.objectMapper.readValue(it, String::class.java) }
                ?: UUID.randomUUID().toString().also { preferences.save(it, INSTANCE_ID_KEY) }
        }
        single { AppHeadersInterceptor(get(named(INSTANCE_ID_KEY))) }
        single { AuthTokenInterceptor(get()) }
        single { ServiceKeyInterceptor(androidContext().getString(R.string.service_key)) }
        single { ReviewModeInterceptor(get()) }
        single { ForceUpdateState() } bind ForceUpdateHandler::class
        single { ConfigUpdateInterceptor(get(), get()) }
    }
}
