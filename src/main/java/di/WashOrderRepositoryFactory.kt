/*
 * Each call builds a new WashOrderRepository from the scope's WashApi; the declared return type is
 * only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.data.WashOrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashOrderRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashOrderRepository(scope.get<WashApi>())
}
