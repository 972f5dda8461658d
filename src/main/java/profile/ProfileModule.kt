package profile

import app.account.api.AccountApi
import app.account.network.DashboardApi
import app.account.repository.AccountRepository
import app.account.repository.AccountRepositoryImpl
import app.account.repository.ConfigUpdateManagerImpl
import app.account.repository.CurrentUserFlow
import app.account.repository.CurrentUserStore
import app.account.repository.LocalCurrentUserStore
import app.config.ConfigUpdateManager
import app.account.repository.CurrentUserTokenProvider
import app.account.repository.DashboardRepository
import app.account.repository.DashboardRepositoryImpl
import app.account.update.SessionManager
import app.account.update.UserDataRequestBuilder
import app.account.update.UserDataUseCase
import app.network.interceptors.AuthTokenProvider
import org.koin.core.qualifier.named
import user.UserPreferences
import user.UserRepository
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/** The signed-in user's session and account, and the profile screens. */
object ProfileModule {
    val module = module {
        single { CurrentUserFlow(get(), get()) }
        single<CurrentUserStore> { LocalCurrentUserStore(get()) }
        single<ConfigUpdateManager> { ConfigUpdateManagerImpl(get(), get()) }
        factory { SessionManager(get()) }
        single { session.SessionManager(get(), lazy { get<AccountRepository>() }) }
        single<AuthTokenProvider> { CurrentUserTokenProvider(get(), lazy { get<AccountApi>() }) }
        single { api<AccountApi>() }
        single<AccountRepository> { AccountRepositoryImpl(get(), get(), get()) }
        factory<UserDataUseCase> { UserDataRequestBuilder(get()) }
        single { api<DashboardApi>() }
        factory<DashboardRepository> { DashboardRepositoryImpl(get()) }
        factory { UserRepository(get()) }
        factory { UserPreferences(get()) }
    }
}

/** A backend API on the app's Retrofit, at the API_ENDPOINT base URL. */
internal inline fun <reified T> Scope.api(): T =
    get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(T::class.java)
