/*
 * Click action for the wash tile: it launches navigation to FeatureRoute.Wash in the view model's
 * scope with a no-op callback.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.usecase.NoOpConfigurer as NoOpCallback
import app.navigation.FeatureRoute

class NavigateToWashAction(
    private val viewModel: HomeViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.navigateToDestination.launch(
            viewModel.viewModelScope,
            FeatureRoute.Wash,
            NoOpCallback,
        )
    }
}
