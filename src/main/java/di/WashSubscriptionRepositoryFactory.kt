/*
 * Each call builds a new WashSubscriptionRepository from the scope's WashApi; the declared return
 * type is only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.shop.WashSubscriptionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashSubscriptionRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashSubscriptionRepository(scope.get<WashApi>())
}
