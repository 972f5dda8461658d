/*
 * Sets the callbacks of a wash purchase completion use case. Start shows loading, and success
 * records the purchase, opens the summary screen and submits the payment. Failure sets the screen
 * idle and shows a mapped error.
 */
package wash.presentation

import androidx.lifecycle.viewModelScope
import wash.domain.usecase.CompleteWashPurchaseUseCase
import error2.ErrorMapper
import app.events3.WashEvent
import app.ui.UiState
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder
import app.wash.PurchasedWashProduct

class WashFlowBuilder(
    private val viewModel: PurchaseWashProductViewModel,
    private val purchaseResult: CompleteWashPurchaseUseCase.CompleteWashPurchaseParams,
    private val isPromptRequired: Boolean
) : (ConfigBuilder<PurchasedWashProduct>) -> Unit {
    override fun invoke(builder: ConfigBuilder<PurchasedWashProduct>) {
        with(builder) {
            onStart = { viewModel.setScreenState(UiState.Loading()) }
            // On success, an analytics event for the purchased product is sent first. The
            // transaction is then stored as progress, the screen is set idle, the summary is
            // opened, and the chosen payment method is submitted with biometry only when a prompt
            // is required.
            onSuccess = { transaction ->
                viewModel.analyticsTracker.dispatch(
                    event = WashEvent.WashPurchaseCompleted(purchaseResult.product)
                )
                viewModel.purchaseProgress.value = transaction
                viewModel.screenState.value = UiState.Idle(null)

                viewModel.navigator.launch(
                    scope = viewModel.viewModelScope,
                    input = WashDestination.WashPurchaseSummary
                )
                viewModel.submitPayment(
                    paymentMethod = purchaseResult.paymentMethod,
                    useBiometry = isPromptRequired
                )
            }
            // The screen goes back to idle before the error is shown, so the loading state is
            // cleared.
            onError = { error ->
                viewModel.setScreenState(UiState.Idle(null))
                viewModel.showError(
                    error = ErrorMapper.map(
                        throwable = error,
                        errorMapper = viewModel.errorMapper
                    )
                )
            }
        }
    }
}
