/*
 * Creates a kotlinx Json by applying JsonSettings to its builder.
 */
package app.di2

import kotlinx.serialization.json.Json
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val JsonProvider: (Scope, ParametersHolder) -> Json = { _, _ -> Json { JsonSettings() } }
