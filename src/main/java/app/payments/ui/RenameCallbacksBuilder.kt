package app.payments.ui

import app.usecase.UseCase

class RenameCallbacksBuilder(
    val viewModel: PaymentMethodsViewModel
) : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    /**
     * All three callbacks close over the same PaymentMethodsViewModel: one for start, one for success,
     * one for error.
     */
    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        config.onStart = RenameStartAction(viewModel)
        config.onSuccess = RenameSuccessAction(viewModel)
        config.onError = RenameErrorHandler(viewModel)
    }
}
