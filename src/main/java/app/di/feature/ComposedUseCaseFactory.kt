/*
 * Koin definition that resolves six unqualified dependencies for UserDataUseCase into locals, then
 * passes them to its constructor; any missing binding throws before the use case is built.
 */
package app.di.feature

import app.account.repository.AccountRepository
import app.account.sync.AccountSyncSource
import app.account.update.UserDataUseCase
import app.config.ConfigProvider
import app.events.EventSink
import app.prefs.PrefsStorage
import app.source.ListSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComposedUseCaseFactory :
    Function2<
            Scope,
            ParametersHolder,
            UserDataUseCase> {

    override fun invoke(

        p1: Scope,

        p2: ParametersHolder

    ): UserDataUseCase {

        // Dependencies are resolved in this order before being passed in constructor order
        val accountRepository: AccountRepository = p1.get (

            qualifier = null,

            parameters = null,

            clazz = AccountRepository::class
        )

        val prefsStorage: PrefsStorage = p1.get (

            qualifier = null,

            parameters = null,

            clazz = PrefsStorage::class
        )

        val listSource: ListSource = p1.get (

            qualifier = null,

            parameters = null,

            clazz = ListSource::class
        )

        val configProvider: ConfigProvider = p1.get (

            qualifier = null,

            parameters = null,

            clazz = ConfigProvider::class
        )

        val eventSink: EventSink = p1.get (

            qualifier = null,

            parameters = null,

            clazz = EventSink::class
        )

        val accountSyncSource: AccountSyncSource = p1.get (

            qualifier = null,

            parameters = null,

            clazz = AccountSyncSource::class
        )

        // Arguments are positional and configProvider goes third with listSource fourth, the
        // reverse of their resolution above, to match UserDataUseCase's constructor. Any
        // reordering here must follow that constructor rather than the order of the locals; the
        // compiler would not catch a swap between two parameters of the same type.
        return UserDataUseCase (

            accountRepository,

            prefsStorage,

            configProvider,

            listSource,

            eventSink,

            accountSyncSource,
        )
    }
}
