package app.station

import app.usecase.UseCase
import com.google.android.gms.maps.model.LatLng
import domain.StationsRepository
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import model.Station

/** The station closest to a position; none found fails. */
class GetClosestStationUseCase(private val repository: StationsRepository) : UseCase<LatLng, Station>() {
    override suspend fun doExecute(input: LatLng): Station =
        repository.findClosestStation(input, Locale.getDefault().language)
            ?: throw NoSuchElementException("No station close to $input")
}

/** The station chosen on the home screen, which the closest-station sheet shows. */
class SelectStationUseCase {
    val selectedStation = MutableStateFlow<Station?>(null)

    suspend operator fun invoke(station: Station) {
        selectedStation.value = station
    }
}
