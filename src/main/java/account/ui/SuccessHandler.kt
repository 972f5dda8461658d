/*
 * When consents arrive, first sets menuItems to UiState.Loading(null), then publishes the consents
 * as Success in uiState.
 */
package account.ui

import app.model3.MarketingConsents
import app.ui.UiState

class SuccessHandler(val viewModel: MenuViewModel): (MarketingConsents) -> Unit {
    override fun invoke(consents: MarketingConsents) {
        viewModel.menuItems.value = UiState.Loading(null)
        viewModel.uiState.value = UiState.Success(
            consents
        )
    }

}
