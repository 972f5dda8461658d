/*
 * Sets up the current-user flow for a NavigationViewModel. Each emitted user goes to
 * CurrentUserMenuUpdater, which rebuilds the menu, and each error goes to CurrentUserErrorLogger.
 */
package account.ui

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import app.usecase.FlowUseCase

internal class CurrentUserFlowConfigurator(
    private val viewModel: NavigationViewModel,
) : (FlowUseCase.Config.Builder<CurrentUser?>) -> Unit {

    override fun invoke(config: FlowUseCase.Config.Builder<CurrentUser?>) {
        config.onNext = CurrentUserMenuUpdater(viewModel)
        config.setOnError(CurrentUserErrorLogger)
    }
}
