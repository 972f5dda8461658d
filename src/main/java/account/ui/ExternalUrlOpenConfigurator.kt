/*
 * Sets only the error callback of a Unit use case, so failures are logged through
 * ExternalUrlErrorLogger with the given text.
 */
package account.ui

import ui.UiText
import app.usecase.UseCase

internal class ExternalUrlOpenConfigurator(
    private val message: UiText.ResourceText
) : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {

    override fun invoke(config: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        config.onError = ExternalUrlErrorLogger(message)
    }
}
