package account.bankid

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AuthHandleListener(
    private val viewModel: AccountViewModel,
    private val target: AuthStep,
    private val enabled: Boolean
): (AuthHandle) -> Unit {

    override fun invoke(handle: AuthHandle) {

        viewModel.setState(UiState.Loading(null))

        // Cancel restarts sign-up for the same step in Idle instead of polling.
        if (handle == AuthHandle.Cancel) {

            viewModel.startSignUp(target, Idle)

        } else {

            // Set before collecting so status updates already see this step and the poller
            // setting.
            viewModel.currentOperation = target
            viewModel.bankIdPoller.setEnabled(enabled)

            val statusFlow = handle.statusFlow()

            // Only one status collection runs at a time.
            viewModel.pollingJob?.cancel()
            viewModel.pollingJob = viewModel.viewModelScope.launch {
                statusFlow.collect { status -> viewModel.onBankIdStatus(status) }
            }

        }

    }

}
