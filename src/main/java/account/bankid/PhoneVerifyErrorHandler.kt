package account.bankid

import error2.ErrorMapper
import text.format

import timber.log.Timber
import app.ui.UiState

internal class PhoneVerifyErrorHandler(
    private val viewModel: MigrationViewModel
): (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

        // A FlowChangedException still carries a session, so the user is logged in and sent home
        // instead of seeing an error.
        if (e is FlowChangedException) {

            Timber.d("Phone verification succeeded but the requested flow was incorrect.")
            Timber.d("User was logged in in the changed flow, navigating home.")

            viewModel.onLoggedIn(e.session)
            // Out of the work in progress that the log-in began, which would keep blocking back and the phone form.
            viewModel.setState(UiState.Loading())
            viewModel.navigateHome()

        } else {

            Timber.e(e, "Failed to verify phone number!")

            // Other failures log, set Loading(null) and publish the message as a plain string.
            viewModel.setState(UiState.Loading(null))

            val error = ErrorMapper.map(e, viewModel.errorMessageProvider).format(viewModel.userDataCollector)

            viewModel.errorMessage.value = error

        }

    }

}
