/*
 * After a successful phone login, it cancels the pending collection job, shows Loading and then
 * has the MigrationViewModel finish the sign-up, in that order.
 */
package account.bankid

import app.ui.UiState

internal class OnSignUpSuccess(
    private val viewModel: MigrationViewModel
): Function1<Unit, Unit> {
    override fun invoke(unused: Unit) {
        viewModel.pendingCollectionJob.cancel()
        viewModel.setState(UiState.Loading())
        viewModel.finishSignUp()
    }
}
