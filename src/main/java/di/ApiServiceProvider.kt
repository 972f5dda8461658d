package di

import app.usecase.StationsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceProvider : (Scope, ParametersHolder) -> StationsApi {
    override fun invoke(scope: Scope, p: ParametersHolder): StationsApi {
        val base = scope.get<Retrofit>()
        // newBuilder copies the shared Retrofit setup and only replaces the base URL, so the
        // shared instance stays unchanged.
        val api = base.newBuilder()
            .baseUrl(scope.get<String>(named("API_ENDPOINT")))
            .build()
            .create(StationsApi::class.java)
        return api
    }
}
