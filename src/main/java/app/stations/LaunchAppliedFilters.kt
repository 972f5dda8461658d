/*
 * Wires a flow use case of filter lists to the view model. Every emission is logged with its size
 * and stored, and errors go to LogAppliedFiltersError.
 */
package app.stations

import app.usecase.FlowUseCase
import model.Filter

import timber.log.Timber

internal class LaunchAppliedFilters(
    private val viewModel: StationsViewModel,
): (FlowUseCase.Config.Builder<List<Filter>>) -> Unit {
    override fun invoke(config: FlowUseCase.Config.Builder<List<Filter>>) {
        // Each emitted filter list replaces nearbyStations.
        config.onNext = { filters ->
            Timber.d("Update appliedFilters - no of filters is %d", filters.size)
            viewModel.nearbyStations.value = filters
        }
        config.setOnError(LogAppliedFiltersError)
    }
}
