/*
 * Builds the Retrofit instance over the container's OkHttpClient and the base URL registered as
 * API_ENDPOINT, with Jackson and kotlinx converters.
 */
package app.di2

import com.fasterxml.jackson.databind.ObjectMapper
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Retrofit tries converter factories in the order they were added and uses the first that returns
 * a converter, so Jackson is asked before the kotlinx serializer.
 */
val RetrofitProvider: (Scope, ParametersHolder) -> Retrofit = { scope, _ ->

    val jackson = scope.get<ObjectMapper>()
    val json = scope.get<Json>()

    // create retrofit instance
    Retrofit.Builder()
        .client(scope.get())
        .baseUrl(scope.get<String>(named("API_ENDPOINT")))
        .addConverterFactory(JacksonConverterFactory.create(jackson))
        .addConverterFactory(
            json.asConverterFactory("application/json; charset=UTF8".toMediaType())
        )
        .build()
}
