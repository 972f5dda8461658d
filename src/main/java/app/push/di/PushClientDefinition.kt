/*
 * Wraps the Retrofit PushTokenApi in PushClient and exposes it only under the PushTokenClient
 * type. PushModule registers it as a single, so all consumers share one client.
 */
package app.push.di

import app.push.api.PushTokenApi
import app.push.data.PushClient
import app.push.domain.PushTokenClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushClientDefinition : Function2<Scope, ParametersHolder, PushTokenClient> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushTokenClient = PushClient(scope.get<PushTokenApi>( clazz = PushTokenApi::class, qualifier = null, parameters = null ))
}
