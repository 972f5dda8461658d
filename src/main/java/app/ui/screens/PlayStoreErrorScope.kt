/*
 * Configures a UseCase call so that errors reported through onError go to PlayStoreErrorHandler
 * for logging.
 */
package app.ui.screens

import app.usecase.UseCase

internal object PlayStoreErrorScope : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    override fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        builder.onError(PlayStoreErrorHandler)
    }
}
