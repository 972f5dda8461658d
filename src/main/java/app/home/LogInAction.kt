/*
 * Click action for log-in: it launches navigation to MigrationRoute.Start in the view model's
 * scope with a no-op callback.
 */
package app.home

import androidx.lifecycle.viewModelScope
import phoneauth.MigrationRoute
import app.usecase.NoOpConfigurer as NoOpCallback

internal class LogInAction(
    private val viewModel: HomeViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.navigateToDestination.launch(
            viewModel.viewModelScope,
            MigrationRoute.Start,
            NoOpCallback,
        )
    }
}
