package app.receipt

import timber.log.Timber
import app.usecase.UseCase
import error2.ErrorMapper
import app.purchase.Purchase
import se.q8.mobileapp.R
import app.ui.UiState
import ui.UiText

/**
 * Configures the [UseCase] triple-lambda lifecycle for purchase history.
 *
 * Shows a fetching card on start → `Empty` or `Success` on result → an error card with retry on failure.
 */
class PurchasesConfigurator(val viewModel: PurchasesViewModel) :
    (UseCase.UseCaseConfig.ConfigBuilder<List<Purchase>>) -> Unit {

    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<List<Purchase>>) {
        // Runs on every fetch, so a retry replaces the error card with the fetching card.
        config.onStart = {
            viewModel.state.value = UiState.CardState(
                title = UiText.ResourceText(R.string.info_fetching_purchases_and_subscriptions)
            )
        }

        config.onSuccess = { purchases ->
            viewModel.state.value = if (purchases.isEmpty()) {
                // An empty result shows Empty, never Success with an empty list.
                UiState.Empty(null)
            } else {
                UiState.Success(purchases)
            }
        }

        // Retry calls fetchPurchases again, which restarts the whole start, result and failure
        // sequence.
        config.onError = { e ->
            Timber.e(e, "Failed to fetch purchases!")
            val errorText = ErrorMapper.map(e, viewModel.purchaseRepository, ErrorMessageMapper)
            viewModel.state.value = UiState.CardPaymentMethod(
                message = errorText,
                onRetry = viewModel::fetchPurchases
            )
        }
    }
}
