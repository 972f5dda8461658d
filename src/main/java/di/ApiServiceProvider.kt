/*
 * Creates the StationDataSource Retrofit service from the scope's Retrofit, rebased on the String
 * bound as API_ENDPOINT.
 */
package di

import datasource.StationDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceProvider : (Scope, ParametersHolder) -> StationDataSource {
    override fun invoke(scope: Scope, p: ParametersHolder): StationDataSource {
        val base = scope.get<Retrofit>()
        // newBuilder copies the shared Retrofit's settings and leaves that instance unchanged.
        val api = base.newBuilder()
            .baseUrl(scope.get<String>(named("API_ENDPOINT")))
            .build()
            .create(StationDataSource::class.java)
        return api
    }
}
