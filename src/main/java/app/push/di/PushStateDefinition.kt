/*
 * Builds a PushTokenRepositoryImpl on each request.
 */
package app.push.di

import app.push.PushTokenRepositoryImpl
import app.push.domain.PushTokenClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushStateDefinition : Function2<Scope, ParametersHolder, PushTokenRepositoryImpl> {
    /**
     * PushTokenClient is a single, so every new repository wraps the same PushClient.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushTokenRepositoryImpl = PushTokenRepositoryImpl(scope.get<PushTokenClient>())
}
