/*
 * Each call builds a new WashPaymentRepository from the scope's WashApi; the declared return type
 * is only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.shop.WashPaymentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashPaymentRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashPaymentRepository(scope.get<WashApi>())
}
