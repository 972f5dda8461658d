package app.stations

import app.usecase.ConfigurableUseCase
import app.usecase.NoArgFlowUseCase
import app.usecase.UseCase
import domain.StationsRepository
import kotlinx.coroutines.flow.Flow
import model.Filter
import model.Station

/** All stations. */
class GetStationsUseCase(private val repository: StationsRepository) : ConfigurableUseCase<List<Station>>() {
    override suspend fun doExecute(input: Unit): List<Station> = repository.getAllStations()
}

/** Applies a filter selection to the stations. */
class ApplyFiltersUseCase(private val repository: StationsRepository) : UseCase<List<Filter>, Unit>() {
    override suspend fun doExecute(input: List<Filter>) = repository.setAppliedFilters(input)
}

/** Keeps a station among the recent ones. */
class AddRecentStationUseCase(private val repository: StationsRepository) : UseCase<Station, Unit>() {
    override suspend fun doExecute(input: Station) = repository.addRecentStation(input)
}

/** One of the repository's flows, observed by the stations view model. */
class RepositoryFlowUseCase<T>(private val flow: suspend () -> Flow<T>) : NoArgFlowUseCase<T>() {
    override suspend fun createFlow(arg: Unit): Flow<T> = flow()
}
