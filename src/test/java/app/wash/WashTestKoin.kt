package app.wash

import android.os.Looper
import app.account.repository.CurrentUserFlow
import app.account.repository.CurrentUserStore
import app.account.repository.CurrentUserWriter
import app.account.update.SessionManager
import app.di.wash.WashModules
import app.network.interceptors.AuthTokenProvider
import app.velmetro.usecase.MonitorTransactionUseCase
import com.fasterxml.jackson.databind.node.ObjectNode
import datasource.StationDataSource
import di.ApiServiceProvider
import di.StationsRepositoryFactory
import domain.StationsRepository
import location.LocationModule
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import se.q8.backend.Backend
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/**
 * Adds the wash and fuel module to the started app's Koin, signed in as the backend's first
 * customer. Bound here for now: the stations repository, the location and the session (their
 * modules are not all in the start-up yet), and a short poll of a fuel session.
 */
fun loadWashKoin(backend: Backend) {
    val customer = backend.state.table("customers").first()
    val accountId = customer.path("accountId").asText()
    backend.state.table("tokens") += (se.q8.backend.json.createObjectNode() as ObjectNode)
        .put("accessToken", "access-test").put("accountId", accountId)
    val user = CurrentUser(accountId = accountId, firstName = customer.path("firstName").asText())
    loadKoinModules(
        listOf(
            LocationModule.module, WashModules.washModule,
            module {
                single<StationDataSource>(definition = ApiServiceProvider)
                single<StationsRepository>(definition = StationsRepositoryFactory)
                single<CurrentUserStore> {
                    object : CurrentUserStore {
                        override fun loadCurrentUser() = user
                        override fun saveCurrentUser(user: CurrentUser) = Unit
                        override fun clear() = Unit
                    }
                }
                single<CurrentUserWriter> { object : CurrentUserWriter { override suspend fun writeCurrentUser(currentUser: CurrentUser?) = Unit } }
                single { CurrentUserFlow(get(), get()) }
                factory { SessionManager(get()) }
                single<AuthTokenProvider> {
                    object : AuthTokenProvider {
                        override fun getAccessToken() = "access-test"
                        override fun getRefreshToken(): String? = null
                        override fun refreshToken() = Unit
                    }
                }
                factory { MonitorTransactionUseCase(get(), get(), pollIntervalMillis = 50) }
            },
        )
    )
}

/** Runs the main looper until [done] holds, as the app's main thread would, for up to ten seconds. */
fun awaitMain(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < until) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
