package app.home

import androidx.lifecycle.viewModelScope
import app.usecase.NoOpConfigurer as NoOpCallback
import app.navigation.FeatureRoute

class NavigateToVelmetroAction(
    private val viewModel: HomeViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        // Click action for the velmetro tile. It requests FeatureRoute.Velmetro with NoOpCallback.
        viewModel.navigateToDestination.launch(
            viewModel.viewModelScope,
            FeatureRoute.Velmetro,
            NoOpCallback,
        )
    }
}
