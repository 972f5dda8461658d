/*
 * Handles a failed wash offers fetch: it logs the error and maps it to a message using the view
 * model's analytics and StatusCodeErrorMessage. It then sets loadingState to an error whose retry
 * reopens the offers.
 */
package wash.presentation

import error2.ErrorMapper
import logging.AppLog
import app.ui.UiState

internal class HandleWashOffersError(
    private val viewModel: WashViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLog.error(error, "Failed to fetch wash product offers.")
        val message = ErrorMapper.map(
            throwable = error,
            errorMapper = viewModel.analytics,
            statusHandler = StatusCodeErrorMessage,
        )
        viewModel.loadingState.value = UiState.Error(
            error = message,
            onRetry = viewModel::openWashOffers
        )
    }
}
