/*
 * Stores fetched wash offers in the WashViewModel's loadingState as a success, which replaces the
 * loading or error state, and logs them.
 */
package wash.presentation

import app.wash.AvailableWashProducts
import logging.AppLog
import app.ui.UiState

internal class HandleWashOffersSuccess(
    private val viewModel: WashViewModel
) : (AvailableWashProducts) -> Unit {

    override fun invoke(washProducts: AvailableWashProducts) {
        viewModel.loadingState.value = UiState.Success(washProducts)
        AppLog.debug("Fetched wash product offers: %s", washProducts)
    }
}
