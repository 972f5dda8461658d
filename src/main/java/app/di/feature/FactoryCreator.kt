/*
 * Koin definition that wraps the scope's unqualified CurrentUserFlow in a new SessionManager on
 * each call; the registering single or factory decides sharing.
 */
package app.di.feature

import app.account.repository.CurrentUserFlow
import app.account.update.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryCreator :
    Function2<
            Scope,
            ParametersHolder,
            SessionManager>
{

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    )
            : SessionManager
    {
        return SessionManager (
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = CurrentUserFlow::class
            ),
        )
    }
}
