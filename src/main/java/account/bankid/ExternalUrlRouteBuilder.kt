/*
 * Sets only the error callback of a Unit use case, logging failures with the given URL.
 */
package account.bankid

import app.usecase.UseCase
import ui.UiText

internal class ExternalUrlRouteBuilder(
    private val url: UiText.ResourceText
): (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {

    override fun invoke(p1: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        p1.onError = ExternalUrlErrorHandler(url)
    }

}
