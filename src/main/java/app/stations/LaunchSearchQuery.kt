/*
 * Copies each query string from a flow use case into viewModel.query; errors are dropped without
 * logging.
 */
package app.stations

import app.usecase.FlowUseCase

internal class LaunchSearchQuery(
    private val viewModel: StationsViewModel
): (FlowUseCase.Config.Builder<String>) -> Unit {
    override fun invoke(builder: FlowUseCase.Config.Builder<String>) {
        builder.onNext = { query ->
            viewModel.query.value = query
        }
        builder.setOnError(IgnoreThrowable)
    }
}
