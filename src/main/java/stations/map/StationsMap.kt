/*
 * Draws the stations on a Google Map in Compose and hands all map-side work to StationsMapContent
 * inside the map's content block. The composable owns the state those effects share: a camera
 * state seeded from the per-key cache, a ready flag, the cluster manager once it is built, the
 * focused station, the stations in view and the cluster items. The keys on remember decide what
 * survives: state tied to highlightSettings is rebuilt when the key changes, while the unkeyed
 * holders last as long as this composable stays in the composition.
 */
package stations.map

import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.stations.StationFocus
import app.stations.StationMapFocusLambda
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import model.Station
import model.StationItem

/**
 * The clustered stations map. Its camera is kept per [highlightSettings] key in CameraStateCache,
 * so the map opens where it was left.
 */
@Composable
fun StationsMap(
    highlightSettings: String,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    locationEnabled: Boolean,
    initialCenter: LatLng?,
    stations: List<Station>,
    selectedFlow: Flow<StationFocus?>,
    onSelect: StationMapFocusLambda,
    onStationsVisible: (List<Station>) -> Unit,
    locationFlow: Flow<Location?>,
) {
    val context = LocalContext.current
    // Keyed on highlightSettings, so switching the key reads another cache entry; a key with no
    // entry starts from a fresh CameraState.
    val cachedState = remember(highlightSettings) {
        CameraStateCache.states[highlightSettings] ?: CameraStateCache.CameraState()
    }
    // The camera state and the saver flag both come from the same cached entry under the same key,
    // so they are rebuilt together and never belong to two different keys.
    val cameraPositionState = remember(highlightSettings, calculation = MapStateFactory(cachedState))
    val cameraSaverFlag = remember(highlightSettings, calculation = ValueSupplier(cachedState))
    // Starts false; it is handed to onMapLoaded through MapReadyCallback and to the initial camera
    // move, so the first move can wait for the loaded map.
    val mapReady = remember { mutableStateOf(false) }
    // Null until the cluster manager is built on the map; the cluster items sync gets it through
    // this same holder.
    val clusterManagerState = remember { mutableStateOf<StationClusterManager?>(null) }
    // Unkeyed, so the focused station outlives a new stations list and marks the selected item
    // when that list is rebuilt.
    val selectedState = remember { mutableStateOf<StationFocus?>(null) }
    val visibleStationsState = remember { mutableStateOf(emptyList<Station>()) }
    // A new list for new stations, so the cluster items effect reloads them.
    val clusterItems = remember(stations) {
        // Each item's selected flag comes from the focus as it stands when the list is built, e.g.
        // stations [A, B] with A focused give (A, true) and (B, false). remember compares stations
        // with equals, so an equal new list keeps the old items.
        stations.map { StationItem(it, it == selectedState.value?.station) }.toMutableStateList()
    }

    // The SDK's location layer needs the location permission granted, so locationEnabled must stay
    // false until it is. The built-in buttons and controls are off, and contentPadding moves the
    // camera's centre and the map's own widgets clear of the padding.
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = MapProperties(isMyLocationEnabled = locationEnabled),
        uiSettings = MapUiSettings(
            compassEnabled = false,
            mapToolbarEnabled = false,
            myLocationButtonEnabled = false,
            zoomControlsEnabled = false,
        ),
        onMapLoaded = MapReadyCallback(mapReady),
        contentPadding = paddingValues,
    ) {
        // Arguments go by position and several share a type (MutableState, Flow), so reordering
        // here or in the signature still compiles but swaps the states.
        StationsMapContent(
            clusterManagerState,
            clusterItems,
            selectedFlow,
            locationFlow,
            selectedState,
            stations,
            visibleStationsState,
            initialCenter,
            onSelect,
            context,
            locationEnabled,
            cameraPositionState,
            cameraSaverFlag,
            highlightSettings,
            mapReady,
            onStationsVisible,
        )
    }
}

/** Stores the camera under [key] when the map leaves the screen. */
fun cameraStateCacheEffect(
    key: String,
    cameraPositionState: CameraPositionState,
    initialLocationSet: MutableState<Boolean>,
): DisposableEffectScope.() -> DisposableEffectResult =
    CameraStateSaverFactory(key, cameraPositionState, initialLocationSet)

/** Builds the cluster manager on the map, then follows the user's location. */
fun setUpClusterManagerEffect(
    context: Context,
    locationFlow: Flow<Location?>,
    clusterManagerState: MutableState<StationClusterManager?>,
    onSelect: StationMapFocusLambda,
    cameraPositionState: CameraPositionState,
): suspend CoroutineScope.(GoogleMap) -> Unit = { map ->
    MapInitCoroutine(context, locationFlow.filterNotNull(), clusterManagerState, onSelect, cameraPositionState).invokeWithArgs(this, map)
}

/** Moves the camera once to [initialCenter] when the map is ready. */
fun initialCameraEffect(
    initialCenter: LatLng?,
    cameraPositionState: CameraPositionState,
    mapReady: MutableState<Boolean>,
    initialLocationSet: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    InitialCameraMover(initialCenter, cameraPositionState, mapReady, initialLocationSet).invokeWithArgs(this)
}

/** Moves the map's watermark to the top start. */
fun mapContextEffect(context: Context): suspend CoroutineScope.(GoogleMap) -> Unit = { map ->
    WatermarkMover(context).invokeWithArgs(this, map)
}

/** Keeps the cluster items in step with the stations and the focused station. */
fun clusterItemsEffect(
    clusterManagerState: MutableState<StationClusterManager?>,
    clusterItems: SnapshotStateList<StationItem>,
    selectedFlow: Flow<StationFocus?>,
): suspend CoroutineScope.() -> Unit = {
    StationsListSync(clusterManagerState, clusterItems, selectedFlow.filterNotNull()).invokeWithArgs(this)
}

/** Fits the camera to the bounds from [southWest] to [northEast]. */
suspend fun fitCameraToBounds(
    cameraPositionState: CameraPositionState,
    southWest: LatLng,
    northEast: LatLng,
    padding: Int,
) = cameraPositionState.animateToBoundsOf(southWest, arrayOf(northEast), padding)
