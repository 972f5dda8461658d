/*
 * Configures the current-user flow for AccountOverviewViewModel: each emitted user, possibly null,
 * goes to ViewModelUserUpdater, and errors are only logged by CurrentUserErrorLogger.
 */
package account.bankid

import app.usecase.FlowUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class CurrentUserFlowCollector(private val viewModel: AccountOverviewViewModel): (FlowUseCase.Config.Builder<CurrentUser?>) -> Unit {

    override fun invoke(builder: FlowUseCase.Config.Builder<CurrentUser?>) {

        builder.onNext = ViewModelUserUpdater(viewModel)
        builder.setOnError(CurrentUserErrorLogger)

    }

}
