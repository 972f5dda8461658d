/*
 * Koin definition that creates a ConsentUseCase around the unqualified AccountRepository in the
 * scope; Koin throws a resolution error if that binding is absent.
 */
package app.di.feature

import app.account.repository.AccountRepository
import app.account.update.ConsentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryUseCaseFactory :
    Function2<
            Scope,
            ParametersHolder,
            ConsentUseCase>
{

    override fun invoke(
        p1: Scope, p2: ParametersHolder
    )
            : ConsentUseCase
    {
        return ConsentUseCase (

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = AccountRepository::class
            )
        )
    }
}
