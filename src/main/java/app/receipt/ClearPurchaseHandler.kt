/*
 * Resets the view model's events to an empty CardState, which clears any earlier purchase result
 * when a lookup starts.
 */
package app.receipt

import app.ui.UiState
import app.purchase.PurchaseInfo

class ClearPurchaseHandler(private val viewModel: PurchasesViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.events.value = UiState.CardState<PurchaseInfo>()
    }
}
