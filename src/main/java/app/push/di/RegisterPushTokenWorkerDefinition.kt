/*
 * Builds the token-registration worker for WorkManager through Koin. It passes Context,
 * WorkerParameters, the registration use case and CurrentUserStore to the worker's constructor.
 */
package app.push.di

import android.content.Context
import androidx.work.WorkerParameters
import app.push3.PushTokenUseCase
import app.account.repository.CurrentUserStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import se.q8.mobileapp.features.push.worker.RegisterPushTokenRegistrationTaskWorker

object RegisterPushTokenWorkerDefinition : Function2<Scope, ParametersHolder, RegisterPushTokenRegistrationTaskWorker> {
    /**
     * A new worker is built per request. Because PushTokenUseCase is a factory, each worker also
     * gets its own use case, still backed by the shared client and store. Any of the four gets
     * throws if its type has no definition.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): RegisterPushTokenRegistrationTaskWorker = RegisterPushTokenRegistrationTaskWorker(scope.get<Context>( clazz = Context::class, qualifier = null, parameters = null ), scope.get<WorkerParameters>( clazz = WorkerParameters::class, qualifier = null, parameters = null ), scope.get<PushTokenUseCase>( clazz = PushTokenUseCase::class, qualifier = null, parameters = null ), scope.get<CurrentUserStore>( clazz = CurrentUserStore::class, qualifier = null, parameters = null ))
}
