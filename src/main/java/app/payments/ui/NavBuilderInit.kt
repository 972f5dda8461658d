package app.payments.ui

import app.usecase.UseCase

class NavBuilderInit(
    val builderScope: PaymentMethodsViewModel
) : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    /**
     * All three callbacks close over the same PaymentMethodsViewModel: one for start, one for success,
     * one for error.
     */
    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        val action = ResetCardEntryAction(builderScope)
        config.onStart = action
        val error = ClearErrorLambda(builderScope)
        config.onSuccess = error
        val handler = RenameErrorHandler(builderScope)
        config.onError = handler
    }
}
