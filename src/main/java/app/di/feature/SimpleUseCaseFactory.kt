/*
 * Koin definition that builds a UserDataRequestBuilder over the scope's unqualified
 * AccountRepository, the same dependency taken by the updater and consent factories in this
 * package.
 */
package app.di.feature

import app.account.repository.AccountRepository
import app.account.update.UserDataRequestBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SimpleUseCaseFactory :
    Function2<
            Scope,
            ParametersHolder,
            UserDataRequestBuilder>
{

    override fun invoke(
        p1: Scope, p2: ParametersHolder
    )
            : UserDataRequestBuilder
    {
        return UserDataRequestBuilder (

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = AccountRepository::class
            )
        )
    }
}
