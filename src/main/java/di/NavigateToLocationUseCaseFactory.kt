/*
 * Supplies NavigationUseCase as a NavigateToLocationUseCaseImpl on the Android context;
 * androidContext() throws unless a context was registered when Koin started.
 */
package di

import features.stations.location.NavigateToLocationUseCaseImpl
import features.stations.location.NavigationUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigateToLocationUseCaseFactory : (Scope, ParametersHolder) -> NavigationUseCase {
    override fun invoke(scope: Scope, p: ParametersHolder): NavigationUseCase =
        NavigateToLocationUseCaseImpl(scope.androidContext())
}
