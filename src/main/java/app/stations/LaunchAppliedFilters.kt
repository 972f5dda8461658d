package app.stations

import app.usecase.FlowUseCase

import nh.a_2

internal class LaunchAppliedFilters(
    private val viewModel: StationsViewModel,
): (FlowUseCase.Config.Builder) -> Unit {
    override fun invoke(config: FlowUseCase.Config.Builder) {
        // Each emitted filter list replaces nearbyStations, and a value that is not a list throws
        // ClassCastException.
        config.onNext = { filters ->
            filters as List<*>
            a_2.a.a("Update appliedFilters - no of filters is %d", filters.size)
            viewModel.nearbyStations.value = filters
        }
        config.setOnError(LogAppliedFiltersError)
    }
}
