/*
 * Wires the start, success and error callbacks of a MarketingConsents use case to handlers bound
 * to the same MenuViewModel. Errors go to ErrorStateUpdater.
 */
package account.ui

import app.model3.MarketingConsents
import app.usecase.UseCase

internal class ObserverConfigurator(
    private val viewModel: MenuViewModel
) : (UseCase.UseCaseConfig.ConfigBuilder<MarketingConsents>) -> Unit {

    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<MarketingConsents>) {
        config.onStart = SecondaryLoadingStateSetter(viewModel)
        config.onSuccess = SuccessHandler(viewModel)
        config.onError = ErrorStateUpdater(viewModel)
    }
}
