/*
 * Builds an ErrorMapper whose objectMapper argument is resolved by type from the Koin scope.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import error2.ErrorMapper

val ObjectMapperAdapterProvider: (Scope, ParametersHolder) -> ErrorMapper = { scope, _ ->
    ErrorMapper(
        objectMapper = scope.get(),
    )
}
