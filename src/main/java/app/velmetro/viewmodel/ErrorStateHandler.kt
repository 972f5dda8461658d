/*
 * Error callback: ends the busy state and shows an alert card with the error mapped by
 * `ErrorMapper`. The card's action is an `ApplySessionAction` built from the same view model and
 * session.
 */
package app.velmetro.viewmodel

import app.ui.UiState
import app.velmetro.model.VelmetroSession
import error2.ErrorMapper

class ErrorStateHandler(
    private val viewModel: VelmetroViewModel,
    private val session: VelmetroSession
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.busyState.value = false
        viewModel.alertState.value = UiState.CardState(
            message = ErrorMapper.map(error, viewModel.errorMessageProvider),
            ctaAction = ApplySessionAction(viewModel, session)
        )
    }
}
