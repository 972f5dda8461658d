/*
 * Configures the current-user flow for AccountViewModel: each emission, null included, goes to
 * CurrentUserUpdater, and errors are only logged by UserObserveErrorLogger.
 */
package account.bankid

import app.usecase.FlowUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class CurrentUserFlowBuilder(private val viewModel: AccountViewModel): (FlowUseCase.Config.Builder<CurrentUser?>) -> Unit {

    override fun invoke(builder: FlowUseCase.Config.Builder<CurrentUser?>) {

        builder.onNext = CurrentUserUpdater(viewModel)
        builder.setOnError(UserObserveErrorLogger)

    }

}
