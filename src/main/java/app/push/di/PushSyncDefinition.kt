/*
 * Assembles the token-registration use case from the push client and the token store. The result
 * is exposed as PushTokenUseCase.
 */
package app.push.di

import app.push.PushTokenStore
import app.push.domain.PushTokenClient
import app.push3.PushTokenUseCase
import app.push3.RegisterPushTokenUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushSyncDefinition : Function2<Scope, ParametersHolder, PushTokenUseCase> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushTokenUseCase {
        // Both dependencies are singles. Because this definition is a factory, each use case it
        // returns is new but shares one client and one store with PushManager and the
        // repositories.
        val pushApi: PushTokenClient = scope.get<PushTokenClient>( clazz = PushTokenClient::class, qualifier = null, parameters = null )
        val pushTokens: PushTokenStore = scope.get<PushTokenStore>( clazz = PushTokenStore::class, qualifier = null, parameters = null )

        return RegisterPushTokenUseCaseImpl(pushApi, pushTokens)
    }
}
