/*
 * Callback that resets the view model's state to a fresh CardState.
 */
package account.bankid

import app.ui.UiState

internal class ResetStateAction(
    private val viewModel: AccountViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setState(UiState.CardState<Unit>())
    }
}
