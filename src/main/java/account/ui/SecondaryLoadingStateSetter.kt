/*
 * Resets menuItems, not uiState, to a fresh UiState.CardState when invoked.
 */
package account.ui

import app.ui.UiState

class SecondaryLoadingStateSetter(val viewModel: MenuViewModel): () -> Unit {
    override fun invoke(): Unit {
        viewModel.menuItems.value = UiState.CardState()
    }

}
