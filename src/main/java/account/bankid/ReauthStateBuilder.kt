/*
 * Wires a phone auth init use case config whose result is a String. Success goes to
 * InitTokenHandler, start goes to StartPhoneInitAction with the given input, and errors go to
 * RetryOnErrorHandler. The activity provider is passed on as a function and is not called here.
 */
package account.bankid

import android.app.Activity
import app.auth.phone.PhoneAuthInit
import app.usecase.UseCase

internal class ReauthStateBuilder(
    private val viewModel: MigrationViewModel,
    private val isReauth: Boolean,
    private val input: PhoneAuthInit,
    private val countryCode: String,
    private val activityProvider: () -> Activity?
): Function1<UseCase.UseCaseConfig.ConfigBuilder<String>, Unit> {
    override fun invoke(useCaseConfig: UseCase.UseCaseConfig.ConfigBuilder<String>) {
        useCaseConfig.onSuccess = InitTokenHandler(viewModel, isReauth)
        useCaseConfig.onStart = StartPhoneInitAction(input, viewModel)
        useCaseConfig.onError = RetryOnErrorHandler(
            viewModel,
            isReauth,
            countryCode,
            activityProvider
        )
    }
}
