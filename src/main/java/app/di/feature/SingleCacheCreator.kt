/*
 * Koin definition for DashboardRepositoryImpl over the scope's DashboardApi; serviceModule
 * registers it as a single under DashboardRepository, so the repository and its API client are
 * each created once.
 */
package app.di.feature

import app.account.repository.DashboardRepositoryImpl
import app.account.network.DashboardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleCacheCreator :
    Function2<
            Scope,
            ParametersHolder,
            DashboardRepositoryImpl>
{

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    )
            : DashboardRepositoryImpl
    {
        return DashboardRepositoryImpl (
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = DashboardApi::class
            ),
        )
    }
}
