/*
 * Koin definition that assembles an AccountUpdater from six collaborators, each fetched from the
 * scope with no qualifier and no parameters and passed straight into the constructor.
 */
package app.di.feature

import app.account.migration.FirebaseAccountSource
import app.account.repository.AccountRepository
import app.account.repository.CurrentUserStore
import app.account.update.AccountUpdater
import app.logging.Logger
import app.prefs.PrefsStorage
import app.source.ListSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComposedPresenterFactory :
    Function2<
            Scope,
            ParametersHolder,
            AccountUpdater
            > {

    override fun invoke(

        p1: Scope,

        p2: ParametersHolder

    ): AccountUpdater {

        // Arguments are positional, so this order must match AccountUpdater's constructor; the
        // gets run left to right, so a missing binding for a later type throws after the earlier
        // ones have already been created or fetched.
        return AccountUpdater (

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = AccountRepository::class
            ),

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = CurrentUserStore::class
            ),

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = PrefsStorage::class
            ),

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = ListSource::class
            ),

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = Logger::class
            ),

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = FirebaseAccountSource::class
            ),

        )
    }
}
