/*
 * Creates a Jackson ObjectMapper with Kotlin and java.time support that leaves out null properties
 * when serialising.
 */
package app.di2

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ObjectMapperProvider: (Scope, ParametersHolder) -> ObjectMapper = { _, _ ->
    jacksonObjectMapper()
        .registerModule(JavaTimeModule())
        .setSerializationInclusion(JsonInclude.Include.NON_NULL)
        .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
}
