package app.stations.viewmodel

import androidx.lifecycle.ViewModel
import app.usecase.UseCase
import domain.StationsRepository
import kotlinx.coroutines.CoroutineScope
import model.Station

/** Loads the station that the details sheet shows. */
class StationDetailsViewModel(private val getStation: GetStationUseCase) : ViewModel() {
    fun load(scope: CoroutineScope, stationId: Long, configurer: UseCase.UseCaseConfig.ConfigBuilder<Station>.() -> Unit) =
        getStation.launchIn(scope, stationId, configurer)
}

/** One station by id; an unknown id fails. */
class GetStationUseCase(private val repository: StationsRepository) : UseCase<Long, Station>() {
    override suspend fun doExecute(input: Long): Station =
        repository.getStation(input) ?: throw NoSuchElementException("No station with id $input")
}
