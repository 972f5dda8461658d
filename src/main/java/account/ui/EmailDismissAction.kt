/*
 * Start callback for the email update, which marks the update as in progress.
 */
package account.ui

import app.ui.UiState

internal class EmailDismissAction(
    private val viewModel: EmailUpdateViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.uiState.value = UiState.InProgress()
    }
}
