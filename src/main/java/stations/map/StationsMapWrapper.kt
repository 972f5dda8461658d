/*
 * Thin pass-through that hands every argument unchanged to StationsMap, renaming only
 * stationSettingsOrZero, which is forwarded as locationEnabled.
 */
package stations.map

import android.location.Location
import androidx.compose.runtime.Composable
import app.stations.StationFocus
import app.stations.StationMapFocusLambda
import com.google.android.gms.maps.model.LatLng
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import model.Station

/**
 * The modifier parameter has a default but sits between required ones, so callers that omit it
 * must pass every later argument by name.
 */
@Composable
fun StationsMapWrapper(
    highlightSettings: String,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    stationSettingsOrZero: Boolean,
    initialCenter: LatLng?,
    stations: List<Station>,
    selectedFlow: Flow<StationFocus?>,
    onSelect: StationMapFocusLambda,
    onStationsVisible: (List<Station>) -> Unit,
    locationFlow: Flow<Location?>
) {
    StationsMap(
        highlightSettings = highlightSettings,
        modifier = modifier,
        paddingValues = paddingValues,
        locationEnabled = stationSettingsOrZero,
        initialCenter = initialCenter,
        stations = stations,
        selectedFlow = selectedFlow,
        onSelect = onSelect,
        onStationsVisible = onStationsVisible,
        locationFlow = locationFlow
    )
}
