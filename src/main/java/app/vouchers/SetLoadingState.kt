/*
 * Resets the view model's sheet state to a new default card state.
 */
package app.vouchers

import app.ui.UiState

class SetLoadingState(
    private val viewModel: VoucherViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.sheetState.value = UiState.CardState()
    }
}
