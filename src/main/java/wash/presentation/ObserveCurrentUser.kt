package wash.presentation

import app.usecase.FlowUseCase
import logging.AppLog

internal class ObserveCurrentUser(
    private val viewModel: WashViewModel
) : (FlowUseCase.Config.Builder) -> Unit {

    /**
     * Each emission overwrites the user state. Errors are only logged, so the last user stays in
     * place.
     */
    override fun invoke(configBuilder: FlowUseCase.Config.Builder) {
        configBuilder.onNext = { currentUser ->
            viewModel.currentUserState.value = currentUser
            AppLog.info("Did update current user to: %s", currentUser)
        }
        configBuilder.setOnError(LogCurrentUserObserveError)
    }
}
