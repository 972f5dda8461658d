/*
 * Sets up the external-URL use case so that failures are logged with the URL that was being
 * opened.
 */
package app.home

import app.usecase.UseCase
import ui.UiText

internal class ExternalUrlHandlerSetup (
    private val externalUrl: UiText.ResourceText,
    private val viewModel: HomeViewModel
) : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    override fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        builder.onError = ExternalUrlErrorLogger(externalUrl, viewModel)
    }
}
