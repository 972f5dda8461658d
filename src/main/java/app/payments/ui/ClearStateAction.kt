/*
 * Resets the AddFleetCardViewModel's resultState to an empty UiState.CardState when invoked.
 */
package app.payments.ui

import app.ui.UiState

class ClearStateAction(
    val viewModel: AddFleetCardViewModel
) : Function0<kotlin.Unit> {
    override fun invoke() {
        val defaultState = UiState.CardState<Unit>()
        viewModel.resultState.value = defaultState
    }
}
