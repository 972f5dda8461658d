/*
 * Shows a station map with a control layer drawn over it, and keeps the two in step through shared
 * state created here. The map and the controls share one StationFocus flow, so a focus sent by
 * either reaches the other. The map reports its station list into stationsState, which the
 * controls read. A location request runs on entry and puts the first fix into both locationFlow
 * and userLocation. Permission state comes from collecting the receipt repository, and the
 * my-location action swaps in new location callbacks.
 */
package app.stations

import android.location.Location
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import navigation.DestinationBuilderUseCase
import model.Station
import app.events3.NavigationEvent
import app.location.CurrentLocationEffect
import app.location.LocationCallbacks
import logging.AppLog
import app.stations.controls.StationsMapControls
import stations.map.StationsMapWrapper
import stations.map.toLatLng
import app.navigation.NavigationHandler
import repository.ReceiptRepository
import domain.StationsRepository
import app.ui.UiState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import se.q8.mobileapp.R
import stations.StationsMain

/**
 * The uiState default is read from the view model's state during composition, so a change to that
 * state recomposes the screen with the new list.
 */
@Composable
fun StationsScreen(
    mapId: String,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    viewModel: StationsViewModel = koinViewModel(),
    uiState: UiState<List<Station>> = viewModel.selectedStationState.value,
    showAll: Boolean = false,
    receiptRepository: ReceiptRepository = koinInject(),
    handler: DestinationBuilderUseCase = koinInject(),
    repository: StationsRepository = koinInject(),
    onStationClick: ((Station) -> Unit)? = null,
) {
    NavigationHandler(NavigationEvent.FindStationMapNavigate, null)

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The buffer slot lets a new focus be queued while a collector is still handling the last one,
    // instead of the emit waiting straight away.
    val stationFocus = remember { MutableSharedFlow<StationFocus>(extraBufferCapacity = 1) }

    val stationsState = remember { mutableStateOf(emptyList<Station>()) }

    // This flow has no buffer, so each emit waits until every collector has taken the value. The
    // callbacks therefore emit from a launched coroutine.
    val locationFlow = remember { MutableSharedFlow<Location>() }

    val userLocation = remember { mutableStateOf<LatLng?>(null) }

    // This is saveable, so the value survives a configuration change. It stays false until the
    // repository reports a grant.
    val permissionsGranted = rememberSaveable { mutableStateOf(false) }

    // The callbacks are held as state, so giving this a new value recomposes CurrentLocationEffect
    // with that value.
    var locationRequest by remember {
        AppLog.d("Will remember locationRequest")
        // A null fix sends nothing to locationFlow but still sets userLocation back to null.
        val onSuccess = { location: Location? ->
            AppLog.d("Initial location received is %s.", location)
            if (location != null) scope.launch { locationFlow.emit(location) }
            userLocation.value = location?.toLatLng()
        }
        mutableStateOf(LocationCallbacks(onSuccess))
    }

    // The collection is keyed on the repository instance, and it is cancelled when the screen
    // leaves composition.
    LaunchedEffect(receiptRepository) {
        receiptRepository.collect(this) {
            onNext = { permissionsGranted.value = it.granted }
        }
    }

    CurrentLocationEffect(callbacks = locationRequest)

    Box(modifier = modifier) {
        StationsMapWrapper(
            mapId,
            Modifier.fillMaxSize(),
            // Leaves room for the controls above and below the map content
            PaddingValues(
                top = if (showAll) 16.dp else 150.dp,
                bottom = paddingValues.calculateBottomPadding() + 120.dp,
            ),
            permissionsGranted.value,
            userLocation.value,
            uiState.getOrDefault(emptyList()),
            stationFocus,
            { station: StationFocus ->
                AppLog.d("Will emit stationFocus from StationsMap.")
                AppLog.d("%s", station)
                // The map's callback is not a suspend function, so the emit runs in the
                // composition's coroutine scope.
                scope.launch { stationFocus.emit(station) }
                AppLog.d("Did emit stationFocus from StationsMap.")
            },
            { stations: List<Station> -> stationsState.value = stations },
            locationFlow,
        )

        StationsMapControls(
            viewModel.focusedStation.value,
            uiState,
            stationsState.value,
            stationFocus,
            permissionsGranted.value,
            userLocation.value,
            { focus: StationFocus ->
                scope.launch {
                    AppLog.d("Will emit stationFocus from StationsMapControls.")
                    AppLog.d("%s", focus)
                    stationFocus.emit(focus)
                    AppLog.d("Did emit stationFocus from StationsMapControls.")
                }
            },
            {
                // The rationale toast is only a hint. The new location request below is made
                // either way.
                if (!permissionsGranted.value) {
                    Toast.makeText(context, R.string.text_location_permissions_rationale, Toast.LENGTH_LONG).show()
                }
                locationRequest = LocationCallbacks(
                    MyLocationSuccessCallback(scope, context, userLocation, locationFlow),
                    ToastOnError(context),
                )
            },
            { station: Station ->
                // A screen that picks a station takes the click; else the station's details open.
                if (onStationClick != null) return@StationsMapControls onStationClick(station)
                // The tracker runs in the view model's scope, so leaving this screen to open the
                // details does not cancel it.
                viewModel.locationTracker.launchIn(viewModel.viewModelScope, station)
                handler.execute(scope, StationsDestination.StationDetails(station))
            },
            { handler.execute(scope, StationsMain.Filters) },
            { query: String -> repository.setSearchText(query) },
            viewModel.nearbyStations.value,
            Modifier.fillMaxSize(),
            paddingValues,
            handler = viewModel,
            searchBarVisible = !showAll,
            filtersVisible = !showAll,
        )
    }
}
