/*
 * Sets only the error handler of a Unit use case, logging failures through LogFilterStationsError.
 */
package app.stations

import app.usecase.UseCase

internal object FilterStationsBlock : (UseCase.UseCaseConfig.ConfigBuilder<Unit>) -> Unit {
    override fun invoke(it: UseCase.UseCaseConfig.ConfigBuilder<Unit>) {
        it.setOnError(LogFilterStationsError)
    }
}
