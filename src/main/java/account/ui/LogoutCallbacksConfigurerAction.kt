/*
 * Wires a consent-loading use case to the view model's uiState: start sets a loading state,
 * success publishes the consents, and an error publishes a retryable message.
 */
package account.ui

import app.model3.MarketingConsents
import app.usecase.UseCase.UseCaseConfig.ConfigBuilder

class LogoutCallbacksConfigurerAction(val viewModel: MenuViewModel): (ConfigBuilder<MarketingConsents>) -> Unit {
    override fun invoke(config: ConfigBuilder<MarketingConsents>) {
        config.onStart = LoadingStateSetter(viewModel)
        config.onSuccess = SuccessStateSetter(viewModel)
        config.onError = ErrorStateSetter(viewModel)
    }

}
