/*
 * Koin definition, internal to its module, that builds AccountRepositoryImpl from the current-user
 * flow, the AccountApi client and the migration account source, all resolved unqualified from the
 * scope.
 */
package app.di.feature

import app.account.migration.FirebaseAccountSource
import app.account.repository.AccountRepositoryImpl
import app.account.repository.CurrentUserFlow
import app.account.api.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonCreator :
    Function2<
            Scope,
            ParametersHolder,
            AccountRepositoryImpl >
{

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    )
            : AccountRepositoryImpl
    {
        // The three gets are evaluated left to right in constructor order, so if AccountApi has no
        // binding, CurrentUserFlow has already been resolved by the time the error is thrown.
        return AccountRepositoryImpl (
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = CurrentUserFlow::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = AccountApi::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = FirebaseAccountSource::class
            ),
        )
    }
}
