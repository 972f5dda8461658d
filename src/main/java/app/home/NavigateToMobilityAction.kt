/*
 * Click action for the mobility tile: it launches navigation to FeatureRoute.Mobility in the view
 * model's scope with a no-op callback.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.usecase.NoOpConfigurer as NoOpCallback
import app.navigation.FeatureRoute

internal class NavigateToMobilityAction(
    private val viewModel: HomeViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.navigateToDestination.launch(
            viewModel.viewModelScope,
            FeatureRoute.Mobility,
            NoOpCallback,
        )
    }
}
