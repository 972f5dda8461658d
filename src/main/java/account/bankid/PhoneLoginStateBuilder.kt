/*
 * Wires a phone login use case config for one PhoneLogIn input. StartLoginAction runs on start
 * with that same input, OnSignUpSuccess runs on success and PhoneLoginErrorHandler handles errors,
 * all sharing one MigrationViewModel.
 */
package account.bankid

import app.auth.phone.PhoneLogIn
import app.usecase.UseCase

internal class PhoneLoginStateBuilder(
    private val input: PhoneLogIn,
    private val viewModel: MigrationViewModel
): Function1<UseCase.UseCaseConfig.ConfigBuilder<Unit>, Unit> {
    override fun invoke(useCaseConfig: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        useCaseConfig.onSuccess = OnSignUpSuccess(viewModel)
        useCaseConfig.onStart = StartLoginAction(input, viewModel)
        useCaseConfig.onError = PhoneLoginErrorHandler(viewModel)
    }
}
