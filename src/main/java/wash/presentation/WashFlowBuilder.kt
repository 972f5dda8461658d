package wash.presentation

import androidx.lifecycle.viewModelScope
import wash.domain.usecase.CompleteWashPurchaseUseCase
import error2.ErrorMapper
import app.events3.WashEvent
import app.ui.UiState
import app.usecase.UseCase.Callbacks.ConfigBuilder

/**
 * Callbacks for completing a wash purchase. isPromptRequired is passed unchanged to submitPayment.
 */
class WashFlowBuilder(
    private val viewModel: PurchaseWashProductViewModel,
    private val purchaseResult: CompleteWashPurchaseUseCase.CompleteWashPurchaseParams,
    private val isPromptRequired: Boolean
) : (ConfigBuilder) -> Unit {
    override fun invoke(builder: ConfigBuilder) {
        with(builder) {
            onStart = { PurchaseWashProductViewModel.updatePurchaseState(viewModel, UiState.Loading()) }
            // The transaction is stored and the screen reset before the summary opens. Payment is
            // submitted only after that navigation.
            onSuccess = { transaction ->
                viewModel.analyticsTracker.track(
                    event = WashEvent.WashPurchaseCompleted(purchaseResult.product)
                )
                viewModel.purchaseProgress.value = transaction
                viewModel.screenState.value = UiState.Idle(null)

                viewModel.navigator.navigate(
                    scope = viewModel.viewModelScope,
                    navRoute = WashDestination.WashPurchaseSummaryDestination
                )
                viewModel.submitPayment(
                    paymentEntity = purchaseResult.paymentMethod,
                    isPromptRequired = isPromptRequired
                )
            }
            // A failure returns the purchase state to Idle rather than Error. The user sees the
            // mapped message through showError instead.
            onError = { error ->
                PurchaseWashProductViewModel.updatePurchaseState(viewModel, UiState.Idle(null))
                viewModel.showError(
                    errorMessage = ErrorMapper.toUserMessage(
                        throwable = error,
                        errorMapper = viewModel.errorMapper,
                        fallbackErrorHandler = viewModel::showError
                    )
                )
            }
        }
    }
}
