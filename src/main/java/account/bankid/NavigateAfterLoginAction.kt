package account.bankid

import androidx.lifecycle.viewModelScope
import navigation.NavRoute
import app.ui.UiState
import app.usecase.NoOpConfigurer

internal class NavigateAfterLoginAction(
    private val viewModel: AccountViewModel,
    private val destination: NavRoute
): Function1<Unit, Unit> {
    /**
     * Drops what the app cached for the user and shows Loading before navigating to destination.
     */
    override fun invoke(ignored: Unit) {
        viewModel.cacheCleaner.clear()
        viewModel.setState(UiState.Loading())
        viewModel.navigator.launch(
            viewModel.viewModelScope,
            destination,
            NoOpConfigurer
        )
    }
}
