/*
 * On success, publishes the purchase info as a Success event, then launches the PurchaseDetail
 * route through the billing service in the view model's scope.
 */
package app.receipt

import app.purchase.PurchaseInfo
import androidx.lifecycle.viewModelScope
import app.ui.UiState
import app.usecase.NoOpConfigurer

class PurchaseSuccessHandler(private val viewModel: PurchasesViewModel) : (PurchaseInfo) -> Unit {
    override operator fun invoke(purchaseInfo: PurchaseInfo) {
        viewModel.events.value = UiState.Success(purchaseInfo)
        viewModel.billingService.launch(
            viewModel.viewModelScope,
            HistoryRoute.PurchaseDetail,
            NoOpConfigurer
        )
    }
}
