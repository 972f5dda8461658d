package velmetro.stations.search

import app.usecase.UseCase
import domain.StationsRepository
import model.Station

/** The stations that offer every one of the given service codes, e.g. FUEL_WITH_APP. */
class StationSearchRepository(private val stationsRepository: StationsRepository) : UseCase<List<String>, List<Station>>() {
    override suspend fun doExecute(input: List<String>): List<Station> =
        stationsRepository.getAllStations().filter { station ->
            input.all { code -> station.sections.any { section -> section.tags.any { it.value == code } } }
        }
}
