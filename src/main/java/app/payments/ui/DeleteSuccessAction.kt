/*
 * On a successful delete, sets the view model's deleteState to Loading with no data.
 */
package app.payments.ui

import app.ui.UiState

internal class DeleteSuccessAction(
    private val viewModel: PaymentMethodsViewModel
) : Function1<Unit, Unit> {
    override fun invoke(
        data: Unit,
    ) {
        viewModel.deleteState.value = UiState.Loading(null)
    }
}
