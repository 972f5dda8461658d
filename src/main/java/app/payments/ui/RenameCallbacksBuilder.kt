package app.payments.ui

import app.usecase.UseCase

class RenameCallbacksBuilder(
    val builderScope: PaymentMethodsViewModel
) : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    /**
     * All three callbacks close over the same PaymentMethodsViewModel: one for start, one for success,
     * one for error.
     */
    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        val action = RenameStartAction(builderScope)
        config.onStart = action
        val error = RenameSuccessAction(builderScope)
        config.onSuccess = error
        val handler = RenameErrorHandler(builderScope)
        config.onError = handler
    }
}
