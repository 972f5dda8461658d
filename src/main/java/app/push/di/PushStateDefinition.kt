package app.push.di

import app.push.PushTokenRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushStateDefinition : Function2<Scope, ParametersHolder, PushTokenRepositoryImpl> {
    /**
     * androidContext() throws if Koin was started without an Android context.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushTokenRepositoryImpl = PushTokenRepositoryImpl(scope.androidContext())
}
