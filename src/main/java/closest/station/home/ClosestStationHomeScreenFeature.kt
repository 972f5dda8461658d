/*
 * Drives the closest-station section of the home screen. doReload reads the location permission
 * and the current location fix, and asks the closest-station use case for a new lookup only when
 * the position has changed enough. The lookup result goes into Compose state, which Content reads
 * and passes to ClosestStationContent. The permission, location and station-result holders, plus
 * the inherited feature state, are shared between the reload path and rendering. Taps run through
 * navigation callbacks that launch on the feature's scope.
 */
package closest.station.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.home.HomeScreenFeature
import app.home.HomeScreenFeatureState
import app.location.distanceBetween
import app.maps.MapController
import location.LocationPermission
import app.scope.ScopedCoroutineWrapper
import app.ui.UiState
import app.station.GetClosestStationUseCase
import app.station.SelectStationUseCase
import model.Station
import stations.StationsMain.ClosestStationDetails
import stations.StationsMain.Main
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import navigation.DestinationBuilderUseCase
import timber.log.Timber

class ClosestStationHomeScreenFeature constructor(
    scope: ScopedCoroutineWrapper,
    private val locationUseCase: MapController,
    private val stationRepository: GetClosestStationUseCase,
    private val stationDetailsFetcher: SelectStationUseCase,
    private val navigationEvents: DestinationBuilderUseCase
) : HomeScreenFeature(scope = scope, priority = 3) {
    private val closestStationState = mutableStateOf<UiState<Station>>(
        UiState.Idle(
            null
        )
    )
    /**
     * Position of the last lookup that produced a station. It is set only in onSuccess, so before
     * the first result or after a failure the next reload looks up again.
     */
    private var lastLatLng: LatLng? = null

    private val locationState = mutableStateOf<LatLng?>(null)

    private val permissionState = mutableStateOf(LocationPermission.DENIED)

    @Composable
    override fun Content(modifier: Modifier) {
        val currentState = state.value
        // A failed lookup hides the whole feature instead of rendering an error.
        if (currentState == HomeScreenFeatureState.FAILED) return
        val locationPermission = permissionState.value
        val latLng = locationState.value
        val closestStation = closestStationState.value
        ClosestStationContent(
            locationPermission = locationPermission,
            lng = latLng,
            closestStation = closestStation,
            goToStations = ::navigateToStations,
            showClosestStationDetails = ::navigateToClosestStationDetails,
            modifier = modifier
        )
    }

    override suspend fun doReload() {
        state.value = HomeScreenFeatureState.LOADING
        val cameraPosition = locationUseCase.getCameraPosition()
        val permission = cameraPosition.permission.value
        permissionState.value = permission
        // With permission denied no location is requested, and the content shows the station
        // button instead of a card.
        if (!permission.granted) {
            state.value = HomeScreenFeatureState.LOADED
            return
        }

        // Without a location fix nothing is looked up, and the feature counts as loaded.
        val location = locationUseCase.awaitCurrentLocation() ?: run {
            state.value = HomeScreenFeatureState.LOADED
            return
        }
        locationState.value = location

        // An unchanged fix keeps the existing result and skips the lookup.
        if (lastLatLng == location) {
            Timber.d("Will set state to HomeScreenFeatureState.LOADED due to no location change")

            state.value = HomeScreenFeatureState.LOADED
            return
        }

        // Only look up the closest station again after moving more than 20 from the last lookup
        val lastStoredLatLng = lastLatLng
        // Example: a fix 15 away from the last lookup keeps the current station, while one 25 away
        // triggers a new lookup. The first reload has no stored position and always looks up.
        if (lastStoredLatLng != null && lastStoredLatLng.distanceBetween(location) <= 20.0) {
            Timber.d("Will set state to HomeScreenFeatureState.LOADED due to no location change")
            state.value = HomeScreenFeatureState.LOADED
            return
        }

        // The use case runs on the feature scope and reports through the callbacks below, and
        // those callbacks set LOADED or FAILED.
        stationRepository.launch(scope, location) {
                onStart = { closestStationState.value = UiState.Loading() }
                onError = {
                    closestStationState.value = UiState.Error()
                    state.value = HomeScreenFeatureState.FAILED
                }
                // Because the position is stored only here, the distance check always compares
                // against the last lookup that actually returned a station.
                onSuccess = {
                    lastLatLng = location
                    closestStationState.value = UiState.Success(it)
                    state.value = HomeScreenFeatureState.LOADED
                    Timber.d("Closest station loaded - %s", it.name)
                }
            }
    }

    private fun navigateToStations() {
        navigationEvents.launchIn(scope, Main)
    }

    private fun navigateToClosestStationDetails() {
        scope.launch {
            // If no station has loaded, the tap does nothing.
            val closestStation = closestStationState.value.getOrNull() ?: return@launch
            // The selection use case is invoked with the station before the details destination is
            // executed.
            stationDetailsFetcher(closestStation)

            navigationEvents.execute(
                ClosestStationDetails
            )
        }
    }
}
