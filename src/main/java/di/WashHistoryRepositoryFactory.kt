/*
 * Each call builds a new WashHistoryRepository from the scope's WashApi; the declared return type
 * is only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.data.WashHistoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashHistoryRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashHistoryRepository(scope.get<WashApi>())
}
