/*
 * Koin definition that turns the scope's shared Retrofit into a DashboardApi client pointed at the
 * URL bound under the API_ENDPOINT qualifier.
 */
package app.di.feature

import app.account.network.DashboardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceCreator : Function2<Scope, ParametersHolder, DashboardApi> {

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): DashboardApi {

        val retrofit = p1.get<Retrofit>(
            clazz = Retrofit::class
        )

        // newBuilder copies the shared instance's setup, so only the base URL changes and the
        // scope's own Retrofit is left as it was.
        return retrofit.newBuilder()

            .baseUrl (

                p1.get<String> (
                    qualifier = named("API_ENDPOINT"),
                    parameters = null,
                    clazz = String::class
                )
            )

            .build().create(DashboardApi::class.java)

    }
}
