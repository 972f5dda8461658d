package account.ui

import app.usecase.UseCase

class ActionsConfigurer(
    val viewModel: EditNameViewModel
) : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {

    /**
     * Wires the three save callbacks. Each holds the same view model and writes its uiState, so
     * they share one screen state.
     */
    override fun invoke(p1: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        // Show loading when starting the save operation
        p1.onStart = ResetStateAction(viewModel)

        // Handle successful save
        p1.onSuccess = SubmitNameAction(viewModel)

        // Show error in a dismissible message if save fails
        p1.onError = SaveFailureHandler(viewModel)
    }
}
