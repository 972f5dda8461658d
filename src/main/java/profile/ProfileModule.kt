/*
 * Registers the signed-in user's session, token provider, account repository and profile data in
 * Koin. It also defines api, which other modules use to make a Retrofit service on the
 * API_ENDPOINT base URL by rebuilding the shared Retrofit. Most bindings are singles; the user
 * data use case, the factory created by FactoryCreator, the user repository and the preferences
 * are factories, made anew on each lookup.
 */
package profile

import app.account.api.AccountApi
import app.account.repository.AccountRepository
import app.account.repository.ConfigUpdateManagerImpl
import app.account.repository.CurrentUserFlow
import app.account.repository.CurrentUserStore
import app.account.repository.LocalCurrentUserStore
import app.config.ConfigUpdateManager
import app.account.repository.CurrentUserTokenProvider
import app.account.repository.DashboardRepository
import app.account.update.UserDataUseCase
import app.di.feature.ApiServiceCreator
import app.di.feature.ApiServiceCreatorB
import app.di.feature.FactoryCreator
import app.di.feature.SimpleUseCaseFactory
import app.di.feature.SingleCacheCreator
import app.di.feature.SingletonCreator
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
        factory(definition = FactoryCreator)
        // The account repository is passed lazily: it is resolved on first use, not when
        // SessionManager is built, so creating the session does not need the repository yet.
        single { session.SessionManager(get(), lazy { get<AccountRepository>() }) }
        // AccountApi is likewise resolved only when the token provider first uses it.
        single<AuthTokenProvider> { CurrentUserTokenProvider(get(), lazy { get<AccountApi>() }) }
        single(definition = ApiServiceCreatorB)
        single<AccountRepository>(definition = SingletonCreator)
        factory<UserDataUseCase>(definition = SimpleUseCaseFactory)
        single(definition = ApiServiceCreator)
        single<DashboardRepository>(definition = SingleCacheCreator)
        factory { UserRepository(get()) }
        factory { UserPreferences(get()) }
    }
}

/** A backend API on the app's Retrofit, at the API_ENDPOINT base URL. */
internal inline fun <reified T> Scope.api(): T =
    get<Retrofit>().newBuilder().baseUrl(get<String>(named("API_ENDPOINT"))).build().create(T::class.java)
