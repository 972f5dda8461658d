/*
 * Start callback for the wash offers fetch: it sets loadingState to Loading and logs.
 */
package wash.presentation

import logging.AppLog
import app.ui.UiState

internal class ShowWashOffersLoading(
    private val viewModel: WashViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.loadingState.value = UiState.Loading()
        AppLog.debug("Fetching wash product offers...")
    }
}
