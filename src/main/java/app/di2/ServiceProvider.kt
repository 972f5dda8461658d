/*
 * Builds the TokenAuthenticator given to OkHttp's authenticator, passing it the scope's
 * AuthTokenProvider.
 */
package app.di2

import app.network.interceptors.AuthTokenProvider
import app.network.interceptors.TokenAuthenticator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ServiceProvider: (Scope, ParametersHolder) -> TokenAuthenticator = { scope, _ ->
    TokenAuthenticator(scope.get<AuthTokenProvider>())
}
