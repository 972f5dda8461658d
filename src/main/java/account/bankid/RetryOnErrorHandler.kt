/*
 * Turns a failed phone auth init into a CardPaymentMethod state and shows the mapped message. The
 * state's retry is an ActivityLaunchAction built from the same view model, flag, phone number and
 * activity provider. The message is mapped once and used in both places.
 */
package account.bankid

import android.app.Activity
import error2.ErrorMapper
import app.ui.UiState

internal class RetryOnErrorHandler(
    private val viewModel: MigrationViewModel,
    private val isRetry: Boolean,
    private val phoneNumber: String,
    private val activityProvider: () -> Activity?
): Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val msg = ErrorMapper.map(error, viewModel.errorMessageProvider)
        viewModel.setState(
            UiState.CardPaymentMethod(
                onRetry = ActivityLaunchAction(
                    viewModel,
                    isRetry,
                    phoneNumber,
                    activityProvider
                ),
                message = msg
            )
        )
        viewModel.showMessage(msg)
    }
}
