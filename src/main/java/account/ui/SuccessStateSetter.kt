/*
 * Publishes loaded marketing consents as UiState.Success in uiState and leaves menuItems
 * untouched.
 */
package account.ui

import app.model3.MarketingConsents
import app.ui.UiState

class SuccessStateSetter(val viewModel: MenuViewModel): (MarketingConsents) -> Unit {
    override fun invoke(consents: MarketingConsents) {
        viewModel.uiState.value = UiState.Success(
            consents
        )
    }

}
