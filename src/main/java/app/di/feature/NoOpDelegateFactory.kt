/*
 * Koin definition returning a new NoOpDelegate; storageModule registers it as a single
 * DelegateContract, so one instance is shared.
 */
package app.di.feature

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoOpDelegateFactory :
    Function2<
            Scope,
            ParametersHolder,
            NoOpDelegate> {

    override fun invoke(

        p1: Scope,

        p2: ParametersHolder

    ): NoOpDelegate {

        return NoOpDelegate( )
    }
}
