package app.home

import app.usecase.UseCase
import ui.UiText

internal class ExternalUrlHandlerSetup (
    private val externalUrl: UiText.ResourceText,
    private val viewModel: HomeViewModel
) : (UseCase.Config.Builder<Nothing>) -> Unit {
    /**
     * Only the error handler is set, since the result type Nothing carries no value.
     */
    override fun invoke(builder: UseCase.Config.Builder<Nothing>) {
        builder.onError = ExternalUrlErrorLogger(externalUrl, viewModel)
    }
}
