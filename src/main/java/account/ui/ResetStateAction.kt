/*
 * When invoked as the save's onStart, sets the view model's uiState to Loading.
 */
package account.ui

import app.ui.UiState

class ResetStateAction(
    val viewModel: EditNameViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.value = UiState.Loading()
    }
}
