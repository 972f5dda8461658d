/*
 * Each call builds a new WashReceiptRepository from the scope's WashApi; the declared return type
 * is only Any.
 */
package di

import features.wash.api.WashApi
import features.wash.data.WashReceiptRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashReceiptRepositoryFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashReceiptRepository(scope.get<WashApi>())
}
