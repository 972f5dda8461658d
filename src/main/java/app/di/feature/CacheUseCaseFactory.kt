/*
 * Koin definition that builds a CurrentUserUpdater around the scope's AccountRepository; an
 * unqualified AccountRepository binding must be reachable from this scope, or resolution throws
 * before construction.
 */
package app.di.feature

import app.account.repository.AccountRepository
import app.account.update.CurrentUserUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheUseCaseFactory :
    Function2<
            Scope,
            ParametersHolder,
            CurrentUserUpdater> {

    override fun invoke(

        p1: Scope,

        p2: ParametersHolder

    ): CurrentUserUpdater {

        return CurrentUserUpdater (

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = AccountRepository::class
            )
        )
    }
}
