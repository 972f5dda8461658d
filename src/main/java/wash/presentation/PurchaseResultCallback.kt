package wash.presentation

import app.ui.UiState
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder
import app.wash.WashProduct
import error2.ErrorMapper
import logging.AppLog
import wash.domain.usecase.PurchaseWashProductWithBankCardUseCase

/**
 * Callbacks of a bank card purchase: the screen waits while it runs, a result goes to
 * HandleTransactionResult, and a failure shows the message of its cause.
 */
internal class PurchaseResultCallback(
    private val viewModel: PurchaseWashProductViewModel,
    private val product: WashProduct
) : (ConfigBuilder<PurchaseWashProductWithBankCardUseCase.Result>) -> Unit {
    override fun invoke(builder: ConfigBuilder<PurchaseWashProductWithBankCardUseCase.Result>) {
        builder.onStart = ShowFinalPriceLoading(viewModel)
        builder.onSuccess = HandleTransactionResult(viewModel, product)
        builder.onError = { error ->
            AppLog.error(error, "Failed to purchase %s!", product)
            viewModel.setScreenState(UiState.Idle(null))
            viewModel.showError(
                ErrorMapper.map(error.cause ?: error, viewModel.errorMapper) { _, response ->
                    viewModel.mapErrorResponse(response)
                }
            )
        }
    }
}
