package account.bankid

import app.auth.phone.PhoneLogIn
import app.usecase.UseCase

internal class PhoneLoginStateBuilder(
    private val input: PhoneLogIn,
    private val viewModel: PhoneAuthViewModel
): Function1<UseCase.UseCaseConfig.ConfigBuilder, Unit> {
    /**
     * Success, start and error callbacks for phone login; success reuses OnSignUpSuccess to finish
     * sign-up.
     */
    override fun invoke(useCaseConfig: UseCase.UseCaseConfig.ConfigBuilder) {
        useCaseConfig.onSuccess = OnSignUpSuccess(viewModel)
        useCaseConfig.onStart = StartLoginAction(input, viewModel)
        useCaseConfig.onError = PhoneLoginErrorHandler(viewModel)
    }
}
