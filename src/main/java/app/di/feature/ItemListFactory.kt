/*
 * Koin definition for ItemListImpl over the scope's PhoneAuthRepository; repositoryModule binds it
 * with factory under ItemList, so each injection creates a new list.
 */
package app.di.feature

import app.account.repository.PhoneAuthRepository
import app.item.ItemListImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemListFactory :
    Function2<
            Scope,
            ParametersHolder,
            ItemListImpl> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ItemListImpl {

        return ItemListImpl (

            p1.get (

                qualifier = null,

                parameters = null,

                clazz = PhoneAuthRepository::class
            ),
        )
    }
}
