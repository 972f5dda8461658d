/*
 * Each call builds a new WashLocationPresenter from the scope's MapController, WashApi and
 * EnvironmentOverride, passed in that order; the declared return type is only Any.
 */
package di

import app.config.EnvironmentOverride
import app.maps.MapController
import features.wash.api.WashApi
import features.wash.presenter.WashLocationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashLocationPresenterFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        WashLocationPresenter(
            scope.get<MapController>(),
            scope.get<WashApi>(),
            scope.get<EnvironmentOverride>(),
        )
}
