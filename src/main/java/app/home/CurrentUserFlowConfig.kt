/*
 * Sets up the current-user stream for the view model: new values go to CurrentUserUpdater and
 * errors go to CurrentUserErrorLogger.
 */
package app.home

import app.usecase.FlowUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class CurrentUserFlowConfig(
    private val viewModel: HomeViewModel
) : (FlowUseCase.Config.Builder<CurrentUser?>) -> Unit {
    override fun invoke(builder: FlowUseCase.Config.Builder<CurrentUser?>) {
        builder.onNext = CurrentUserUpdater(viewModel)
        builder.onError = CurrentUserErrorLogger
    }
}
