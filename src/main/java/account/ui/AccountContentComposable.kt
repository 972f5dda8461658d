/*
 * Delegates marketing-consent display to MarketingConsentContent, forwarding the load state, the
 * save and retry callbacks, the manageMarketingConsentViaCompass flag and the modifier unchanged.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model3.MarketingConsents
import app.ui.UiState

@Composable
fun AccountContentComposable(state: UiState<MarketingConsents>, onSave: (MarketingConsents) -> Unit, onRetry: () -> Unit, manageMarketingConsentViaCompass: Boolean, modifier: Modifier) {
    MarketingConsentContent(state, onSave, onRetry, manageMarketingConsentViaCompass, modifier)
}
