/*
 * Each call builds a new WashProductRepository from the scope's WashApi; the declared return type
 * is only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.shop.WashProductRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashProductRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashProductRepository(scope.get<WashApi>())
}
