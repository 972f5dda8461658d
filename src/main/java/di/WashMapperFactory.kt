/*
 * Each call builds a new WashMapper from the scope's WashApi; the declared return type is Any.
 */
package di

import features.wash.api.WashApi
import features.wash.support.WashMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashMapperFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashMapper(scope.get<WashApi>())
}
