package app.velmetro.usecase

import android.location.Location
import app.maps.MapController
import app.usecase.ConfigurableUseCase
import app.velmetro.model.StationState
import domain.StationsRepository
import java.util.Locale

/**
 * Whether the user stands at a station where fuel can be paid from the app: the closest station
 * to the current location, when it offers that and lies within [radiusMeters].
 */
class GetStationStateUseCase(
    private val mapController: MapController,
    private val stationsRepository: StationsRepository,
    private val radiusMeters: Float = 200f
) : ConfigurableUseCase<StationState>() {
    override suspend fun doExecute(input: Unit): StationState {
        val location = mapController.awaitCurrentLocation() ?: return StationState.NotAtStation
        val station = stationsRepository.findClosestStation(location, Locale.getDefault().language)
            ?: return StationState.NotAtStation
        val distance = FloatArray(1)
        Location.distanceBetween(
            location.latitude, location.longitude, station.location.latitude, station.location.longitude, distance
        )
        val fuelWithApp = station.sections.any { section -> section.tags.any { it.value == "FUEL_WITH_APP" } }
        return if (fuelWithApp && distance[0] <= radiusMeters) StationState.AtStation(station) else StationState.NotAtStation
    }
}
