/*
 * Koin definition for ItemDetailImpl built on the scope's PhoneAuthRepository; repositoryModule
 * binds it with factory under ItemDetail, so every request builds a new instance.
 */
package app.di.feature

import app.account.repository.PhoneAuthRepository
import app.item.ItemDetailImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemDetailFactory :
    Function2<
            Scope,
            ParametersHolder,
            ItemDetailImpl> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ItemDetailImpl {

        return ItemDetailImpl(

            p1.get(

                qualifier = null,

                parameters = null,

                clazz = PhoneAuthRepository::class
            ),
        )
    }
}
