/*
 * Builds the PushTokenApi Retrofit service. It reuses the shared Retrofit's configuration and
 * swaps in the API_ENDPOINT string, so the shared instance keeps its own base URL.
 */
package app.push.di

import app.push.api.PushTokenApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// Derives a Retrofit instance pointed at the API_ENDPOINT base URL.
object ApiServiceDefinition : Function2<Scope, ParametersHolder, PushTokenApi> {
    /**
     * Retrofit's baseUrl throws IllegalArgumentException if the resolved endpoint string is not a
     * valid HTTP or HTTPS URL.
     */
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PushTokenApi = scope.get<Retrofit>( clazz = Retrofit::class, qualifier = null, parameters = null ).newBuilder().baseUrl(scope.get<String>( clazz = String::class, qualifier = StringQualifier("API_ENDPOINT"), parameters = null )).build().create(PushTokenApi::class.java)
}
