package app.vouchers

import app.product.FreeProduct
import app.usecase.UseCase

/** Wires the start, success and error callbacks of the free products request. */
class FlowCallbacksInit(
    private val viewModel: FreeProductsViewModel,
) : Function1<UseCase.UseCaseConfig.ConfigBuilder<List<FreeProduct>>, Unit> {

    /**
     * Each request gets new action objects bound to this view model, and all three write into its
     * uiState.
     */
    override fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<List<FreeProduct>>) {
        builder.onStart = ResetProductsAction(viewModel)
        builder.onSuccess = ProductsLoadedAction(viewModel)
        builder.onError = ProductsErrorAction(viewModel)
    }
}
