/*
 * Koin definition that builds an AccountApi client from the scope's shared Retrofit, rebased onto
 * the string registered under the API_ENDPOINT qualifier.
 */
package app.di.feature

import app.account.api.AccountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceCreatorB : Function2<Scope, ParametersHolder, AccountApi> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): AccountApi {

        // Retrofit's baseUrl throws if the resolved string is not a valid HTTP URL, so a bad
        // API_ENDPOINT binding fails when this definition runs.
        return p1.get<Retrofit>(
            clazz = Retrofit::class
        ).

            newBuilder().

            baseUrl (

                p1.get<String> (

                    qualifier = named("API_ENDPOINT"),

                    parameters = null ,

                    clazz = String::class
                )

        ).

        build ( ).

        create (

            AccountApi::class.java

        )
    }
}
