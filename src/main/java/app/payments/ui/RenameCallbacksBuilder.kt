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
        config.onStart = RenameStartAction(builderScope)
        config.onSuccess = RenameSuccessAction(builderScope)
        config.onError = RenameErrorHandler(builderScope)
    }
}
