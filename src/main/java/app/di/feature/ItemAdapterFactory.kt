/*
 * Koin definition for ItemAdapterImpl built on the scope's PhoneAuthRepository; repositoryModule
 * binds it with factory under ItemAdapter, so every request builds a new adapter.
 */
package app.di.feature

import app.account.repository.PhoneAuthRepository
import app.item.ItemAdapterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemAdapterFactory :
    Function2<
            Scope,
            ParametersHolder,
            ItemAdapterImpl> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ItemAdapterImpl {

        return ItemAdapterImpl (
            p1.get (
                clazz = PhoneAuthRepository::class,
                qualifier = null,
                parameters = null,
            ),
        )
    }
}
