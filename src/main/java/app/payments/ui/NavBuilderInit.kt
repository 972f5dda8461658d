package app.payments.ui

import app.usecase.UseCase

class NavBuilderInit(
    val builderScope: RenameCardViewModel
) : (UseCase.Callbacks.Builder) -> Unit {
    /**
     * All three callbacks close over the same RenameCardViewModel: one for start, one for success,
     * one for error.
     */
    override fun invoke(config: UseCase.Callbacks.Builder) {
        val action = ResetCardEntryAction(builderScope)
        config.onStart = action
        val error = ClearErrorLambda(builderScope)
        config.onSuccess = error
        val handler = RenameErrorHandler(builderScope)
        config.onError = handler
    }
}
