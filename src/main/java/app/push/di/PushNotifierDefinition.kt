package app.push.di

import android.content.Context
import app.activity.ActivityProvider
import app.push2.PushRegistrationListener
import app.push.domain.PushNotifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Exposed only as PushNotifier; built once, so it keeps the Context and ActivityProvider resolved
 * at first use.
 */
object PushNotifierDefinition : Function2<Scope, ParametersHolder, PushNotifier> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushNotifier = PushRegistrationListener(scope.get<Context>( clazz = Context::class, qualifier = null, parameters = null ), scope.get<ActivityProvider>( clazz = ActivityProvider::class, qualifier = null, parameters = null ))
}
