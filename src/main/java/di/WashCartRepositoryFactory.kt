/*
 * Each call builds a new WashCartRepository from the scope's WashApi; the declared return type is
 * only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.shop.WashCartRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashCartRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashCartRepository(scope.get<WashApi>())
}
