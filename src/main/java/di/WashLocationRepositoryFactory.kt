/*
 * Each call builds a new WashLocationRepository from the scope's WashApi; the declared return type
 * is only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.location.WashLocationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashLocationRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashLocationRepository(scope.get<WashApi>())
}
