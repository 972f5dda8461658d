package wash.presentation

import app.ui.UiState
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder
import app.wash.PurchasedWashProduct
import logging.AppLog

/** The reloaded purchase replaces the one shown; a failed reload leaves [details] on screen. */
class ProductDetailsLoadedCallback(
    private val viewModel: WashViewModel,
    private val details: PurchasedWashProduct,
) : (ConfigBuilder<PurchasedWashProduct>) -> Unit {
    override fun invoke(builder: ConfigBuilder<PurchasedWashProduct>) {
        builder.onSuccess = { viewModel.productDetailsState.value = UiState.Success(it) }
        builder.onError = { e -> AppLog.logger.error(e, "Failed to reload purchased wash product %s", details.id) }
    }
}
