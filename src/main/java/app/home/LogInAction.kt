package app.home

import androidx.lifecycle.viewModelScope
import app.auth.AuthRoute
import app.events.NoOpCallback

internal class LogInAction(
    private val viewModel: HomeViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        // Asks the view model's navigation for the log-in route, passing NoOpCallback as the
        // callback.
        viewModel.navigateToDestination.launch(
            viewModel.viewModelScope,
            AuthRoute.LogIn,
            NoOpCallback,
        )
    }
}
