package app.payments.ui

import app.ui.UiState

/**
 * Used as onStart in RenameCallbacksBuilder: a rename shows its progress over the list.
 */
internal class RenameStartAction(
    private val viewModel: PaymentMethodsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.renameState.value = UiState.CardState()
    }
}
