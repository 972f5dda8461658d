/*
 * Handles a newly created auth handle by first setting a loading state, then either starting
 * sign-up directly for the reviewer result or polling and collecting the handle's QR-code status
 * flow into the view model.
 */
package account.bankid

import androidx.lifecycle.viewModelScope
import app.account.bankid.BankIdResult
import app.migration.bankid.qrCodeFlow
import app.ui.UiState
import kotlinx.coroutines.launch

internal class AuthHandleListener(
    private val viewModel: AccountViewModel,
    private val target: AuthStep,
    private val enabled: Boolean
): (AuthHandle) -> Unit {

    override fun invoke(handle: AuthHandle) {

        viewModel.setState(UiState.Loading(null))

        // The reviewer result skips both polling and QR status collection.
        if (handle == BankIdResult.Reviewer) {

            viewModel.startSignUp(target, Idle)

        } else {

            viewModel.currentOperation = target
            viewModel.bankIdPoller.startPolling(enabled)

            val statusFlow = handle.qrCodeFlow()

            // Only one status collection runs at a time.
            viewModel.pollingJob?.cancel()
            viewModel.pollingJob = viewModel.viewModelScope.launch {
                statusFlow.collect { status -> viewModel.onBankIdStatus(status) }
            }

        }

    }

}
