/*
 * Koin definition for StorageApi, registered as a single in repositoryModule; it rebuilds the
 * scope's shared Retrofit with the API_ENDPOINT base URL and creates the service interface once.
 */
package app.di.feature

import app.storage.StorageApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitServiceCreator :
    Function2<
            Scope,
            ParametersHolder,
            StorageApi> {

    override fun invoke(

        p1: Scope,

        p2: ParametersHolder

    ): StorageApi {

        // newBuilder keeps the shared instance's call factory and converters, so only baseUrl is
        // replaced.
        return p1.get<Retrofit> (

            clazz = Retrofit::class

        ).

            newBuilder (

            ).

            baseUrl (

                p1.get<String> (

                    clazz = String::class,

                    qualifier = named("API_ENDPOINT"),

                    parameters = null

                )

        ).

        build ( ).

        create (

            StorageApi::class.java

        )
    }
}
