/*
 * Each call builds a new WashDetailsRepository from the scope's WashApi; the declared return type
 * is only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.shop.WashDetailsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashDetailsRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashDetailsRepository(scope.get<WashApi>())
}
