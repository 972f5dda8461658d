/*
 * Each call builds a new WashFeedbackRepository from the scope's WashApi; the declared return type
 * is only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.support.WashFeedbackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashFeedbackRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashFeedbackRepository(scope.get<WashApi>())
}
