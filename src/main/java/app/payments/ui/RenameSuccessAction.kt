package app.payments.ui

import app.ui.UiState

class RenameSuccessAction(
    private val viewModel: PaymentMethodsViewModel
) : Function1<Unit, Unit> {
    /**
     * The Unit argument is ignored. Each call resets the rename state to Loading with no
     * payload.
     */
    override fun invoke(ignored: Unit) {
        viewModel.renameState.value = UiState.Loading(null)
    }
}
