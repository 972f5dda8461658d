/*
 * Wires the phone update callbacks into a use case config builder. Each call makes new handler
 * objects bound to the same view model.
 */
package account.ui

import app.usecase.UseCase

internal class PhoneUpdateStateBuilder(
    private val viewModel: PhoneNumberUpdateViewModel,
) : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {

    override fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        builder.onStart = ResetSearchState(viewModel)
        builder.onSuccess = PhoneUpdateRetry(viewModel)
        builder.onError = PhoneUpdateErrorHandler(viewModel)
    }
}
