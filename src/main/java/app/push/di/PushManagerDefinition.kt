/*
 * Creates PushManager from the token store and the token repository.
 */
package app.push.di

import app.push.PushManager
import app.push.PushTokenStore
import app.push.PushTokenRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushManagerDefinition : Function2<Scope, ParametersHolder, PushManager> {
    /**
     * The store is a single, but PushTokenRepositoryImpl is a factory. This single PushManager
     * keeps the repository instance it received when it was first created.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushManager = PushManager(scope.get<PushTokenStore>( clazz = PushTokenStore::class, qualifier = null, parameters = null ), scope.get<PushTokenRepositoryImpl>( clazz = PushTokenRepositoryImpl::class, qualifier = null, parameters = null ))
}
