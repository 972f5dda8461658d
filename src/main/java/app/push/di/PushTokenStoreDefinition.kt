/*
 * Provides the PushTokenStore, backed by the PrefsStorage resolved from Koin.
 */
package app.push.di

import app.push.PushTokenStore
import app.storage.PrefsStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered as a single, so the store is built once and later gets reuse that instance.
 */
object PushTokenStoreDefinition : Function2<Scope, ParametersHolder, PushTokenStore> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushTokenStore = PushTokenStore(scope.get<PrefsStorage>( clazz = PrefsStorage::class, qualifier = null, parameters = null ))
}
