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
     * Clears analyticsTracker and shows Loading before launching the collector toward destination.
     */
    override fun invoke(ignored: Unit) {
        viewModel.analyticsTracker.clear()
        viewModel.setState(UiState.Loading())
        viewModel.userDataCollector.launch(
            viewModel.viewModelScope,
            destination,
            NoOpConfigurer
        )
    }
}
