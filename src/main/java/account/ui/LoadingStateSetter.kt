/*
 * Resets the view model's uiState to a fresh UiState.CardState when invoked.
 */
package account.ui

import app.ui.UiState

class LoadingStateSetter(val viewModel: MenuViewModel): () -> Unit {
    override fun invoke(): Unit {
        viewModel.uiState.value = UiState.CardState()
    }

}
