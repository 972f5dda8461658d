/*
 * Configures the current user observation. Each emitted user, null included, is written to
 * currentUserState and logged, and errors go to LogCurrentUserObserveError.
 */
package wash.presentation

import app.usecase.FlowUseCase
import logging.AppLog
import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class ObserveCurrentUser(
    private val viewModel: WashViewModel
) : (FlowUseCase.Config.Builder<CurrentUser?>) -> Unit {

    override fun invoke(configBuilder: FlowUseCase.Config.Builder<CurrentUser?>) {
        configBuilder.onNext = { currentUser ->
            viewModel.currentUserState.value = currentUser
            AppLog.info("Did update current user to: %s", currentUser)
        }
        configBuilder.setOnError(LogCurrentUserObserveError)
    }
}
