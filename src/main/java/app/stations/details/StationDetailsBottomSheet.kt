/*
 * Shows one station's details in a bottom sheet. The station is loaded by id through the view
 * model, and the device's current location is requested. Both results are held in local state and
 * handed to StationDetails. StationDetails shows a loading indicator until the station arrives,
 * then the station map. Both the system back action and the map's callback send ResetSignal
 * through the destination builder.
 */
package app.stations.details

import androidx.activity.compose.BackHandler
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.location.LocationCallbacks
import app.location.CurrentLocationEffect
import logging.AppLog
import app.qrcode.LoadingIndicator
import model.Station
import app.stations.viewmodel.StationDetailsViewModel
import app.qrcode.BottomSheetShape
import com.google.android.gms.maps.model.LatLng
import navigation.DestinationBuilderUseCase
import navigation.ResetSignal
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import stations.map.toLatLng

@Composable
fun StationDetailsBottomSheet(
    stationId: Long,
    modifier: Modifier = Modifier,
    viewModel: StationDetailsViewModel = koinViewModel(),
    detailsViewModel: DestinationBuilderUseCase = koinInject()
) {
    // Stays null until a load succeeds and is not saved across configuration changes.
    val station = remember { mutableStateOf<Station?>(null) }
    val latLng = remember { mutableStateOf<LatLng?>(null) }

    // Keyed on the station, so each time the loaded station changes, a new LocationCallbacks
    // instance is passed to CurrentLocationEffect.
    val callbacks = remember(station.value) {
        mutableStateOf(
            LocationCallbacks(
                onSuccess = { location ->
                    AppLog.d("Initial location received is %s.", location)
                    latLng.value = location?.toLatLng()
                },
                onFailure = {

                }
            )
        )
    }

    // Keyed on stationId. A new id cancels the running load and starts another, and the effect's
    // own coroutine scope is handed to load.
    LaunchedEffect(stationId) {
        viewModel.load(this, stationId) {
            onSuccess = {
                station.value = it
            }
            // The error is only logged. The station stays null, so the loading indicator remains
            // shown.
            onError = { e ->
                AppLog.e(e, "Failed to fetch station details for id=%d!", stationId)
            }
        }
    }

    CurrentLocationEffect(callbacks = callbacks.value)

    StationDetails(
        station = station.value,
        latLng = latLng.value,
        modifier = modifier,
        detailsViewModel = detailsViewModel
    )
}

@Composable
fun StationDetails(
    station: Station?,
    latLng: LatLng?,
    modifier: Modifier,
    detailsViewModel: DestinationBuilderUseCase = koinInject()
) {
    val coroutineScope = rememberCoroutineScope()

    // Intercepts back presses while this composable is on screen and resets instead of letting the
    // default back behaviour run.
    BackHandler {
        detailsViewModel.execute(coroutineScope, ResetSignal)
    }

    // A null station, whether still loading or after a failed load, shows only the loading
    // indicator inside the sheet shape.
    if (station == null) {
        Surface(modifier = modifier, shape = BottomSheetShape) {
            LoadingIndicator()
        }
    } else {
        StationMap(
            station,
            latLng,
            { detailsViewModel.execute(coroutineScope, ResetSignal) },
            modifier
        )
    }
}
