/*
 * Koin definition for DashboardUseCaseImpl over the scope's DashboardRepository; serviceModule
 * binds it with factory under DashboardUseCase, so each injection gets a fresh use case over the
 * singleton repository.
 */
package app.di.feature

import app.account.repository.DashboardRepository
import app.account.update.DashboardUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeatureUseCaseFactory :
    Function2<
            Scope,
            ParametersHolder,
            DashboardUseCaseImpl> {

    override fun invoke(

        p1: Scope,

        p2: ParametersHolder

    ): DashboardUseCaseImpl {

        return DashboardUseCaseImpl (

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = DashboardRepository::class
            )
        )
    }
}
