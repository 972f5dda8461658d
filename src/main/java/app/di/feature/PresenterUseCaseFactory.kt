/*
 * Koin definition building a UserNameUpdater over the scope's unqualified AccountRepository; Koin
 * throws a resolution error if no such binding is visible from the scope.
 */
package app.di.feature

import app.account.repository.AccountRepository
import app.account.update.UserNameUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PresenterUseCaseFactory :
    Function2<
            Scope,
            ParametersHolder,
            UserNameUpdater
            > {

    override fun invoke(

        p1: Scope,

        p2: ParametersHolder

    ): UserNameUpdater {

        return UserNameUpdater (

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = AccountRepository::class
            )
        )
    }
}
