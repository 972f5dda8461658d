package app.push.di

import android.content.Context
import app.push.PushPermissionRepositoryImpl
import app.push2.PushRegistrationListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import screen.ActivityProvider

/**
 * Exposed only as PushRegistrationListener; built once, so it keeps the Context and
 * ActivityProvider resolved at first use.
 */
object PushNotifierDefinition : Function2<Scope, ParametersHolder, PushRegistrationListener> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushRegistrationListener = PushPermissionRepositoryImpl(scope.get<Context>( clazz = Context::class, qualifier = null, parameters = null ), scope.get<ActivityProvider>( clazz = ActivityProvider::class, qualifier = null, parameters = null ))
}
