package app.vouchers

import error2.ErrorMapper
import app.ui.UiState

/** Publishes an error state that offers to load the free products again. */
class ProductsErrorAction(
    private val viewModel: FreeProductsViewModel,
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        val voucherViewModel = viewModel
        val message = ErrorMapper.map(
            e,
            voucherViewModel.getStringProvider(),
        )
        // Retry calls getFreeProducts, which wires these same three callbacks again, so every
        // retry repeats the whole start, success and error cycle.
        voucherViewModel.getUiState().value = UiState.CardPaymentMethod(
            null,
            null,
            message,
            null,
            viewModel::getFreeProducts,
        )
    }
}
