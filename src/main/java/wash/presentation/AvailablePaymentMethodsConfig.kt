package wash.presentation

import app.payments.model.CardModel
import app.ui.UiState
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder

/**
 * Callbacks of the payment methods fetch of [PaymentViewModel]: its list state, with a retry on
 * failure.
 */
class AvailablePaymentMethodsConfig(private val viewModel: PaymentViewModel) :
    (ConfigBuilder<List<CardModel>>) -> Unit {
    override fun invoke(builder: ConfigBuilder<List<CardModel>>) {
        builder.onStart = { viewModel.availableMethods.value = UiState.Loading(null) }
        builder.onSuccess = { methods -> viewModel.availableMethods.value = UiState.Success(methods) }
        builder.onError = { viewModel.availableMethods.value = UiState.Error(onRetry = viewModel::fetchAvailablePaymentMethods) }
    }
}
