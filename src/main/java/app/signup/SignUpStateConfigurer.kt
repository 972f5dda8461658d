/*
 * Wires the start, success and error callbacks of the sign-up request to handlers that each act on
 * the same view model.
 */
package app.signup

import app.usecase.UseCase

class SignUpStateConfigurer(private val viewModel: SignUpViewModel) :
    (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    override fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        builder.onStart = SignUpStartHandler(viewModel)
        builder.onSuccess = SignUpClickHandler(viewModel)
        builder.onError = SignUpErrorHandler(viewModel)
    }
}
