/*
 * On use-case start, sets the view model to a fresh CardState.
 */
package account.bankid

import app.ui.UiState

internal class LoadingStateAction(private val viewModel: AccountViewModel): () -> Unit {

    override fun invoke() {
        viewModel.setState(UiState.CardState())
    }

}
