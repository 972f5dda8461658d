/*
 * Wires the map's side effects and keeps the visible-station list and automatic selection in step
 * with the camera. The cluster manager arrives through clusterManagerState once a MapEffect sets
 * it up; the visibility and re-cluster effects read that shared state and do nothing useful while
 * it is null. selectedFlow is mirrored into selectedState, which the visibility effect reads and
 * reacts to. While the camera is still, visibility is recomputed, reported through
 * onStationsVisible and may trigger a viewport-driven selection. When location is disabled, the
 * camera is fitted to all stations.
 */
package stations.map

import android.content.Context
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.stations.FocusSource
import app.stations.StationFocus
import app.stations.StationMapFocusLambda
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapsComposeExperimentalApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import model.Station
import model.StationItem
import timber.log.Timber
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.milliseconds

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun StationsMapContent(
    clusterManagerState: MutableState<StationClusterManager?>,
    clusterItems: SnapshotStateList<StationItem>,
    selectedFlow: Flow<StationFocus?>,
    locationFlow: Flow<Location?>,
    selectedState: MutableState<StationFocus?>,
    stations: List<Station>,
    visibleStationsState: MutableState<List<Station>>,
    initialCenter: LatLng?,
    onSelect: StationMapFocusLambda,
    context: Context,
    locationEnabled: Boolean,
    cameraPositionState: CameraPositionState,
    cameraSaverFlag: MutableState<Boolean>,
    cameraStateKey: String,
    initialCameraSet: MutableState<Boolean>,
    onStationsVisible: (List<Station>) -> Unit
) {
    // The key is a constant string, so this effect starts once on entering composition and is not
    // restarted when cameraStateKey changes.
    DisposableEffect(
        "cameraStateCache",
        effect = cameraStateCacheEffect(cameraStateKey, cameraPositionState, cameraSaverFlag)
    )

    MapEffect(
        block = setUpClusterManagerEffect(
            context,
            locationFlow,
            clusterManagerState,
            onSelect,
            cameraPositionState
        )
    )

    LaunchedEffect(
        initialCenter,
        initialCameraSet.value,
        block = initialCameraEffect(initialCenter, cameraPositionState, initialCameraSet, cameraSaverFlag)
    )

    MapEffect(block = mapContextEffect(context))

    // Keyed on clusterManagerState.value, so it restarts when the manager goes from null to set.
    LaunchedEffect(
        clusterManagerState.value,
        clusterItems,
        selectedFlow,
        block = clusterItemsEffect(clusterManagerState, clusterItems, selectedFlow)
    )

    // Recompute the visible stations whenever the map, the stations or the selection change
    LaunchedEffect(
        clusterManagerState.value,
        stations,
        cameraPositionState.isMoving,
        cameraPositionState.projection,
        selectedState.value,
        initialCenter
    ) {
        // Projection stays null until the map is laid out; it is also a key, so the effect reruns
        // once it appears.
        val projection = cameraPositionState.projection ?: return@LaunchedEffect
        if (!cameraPositionState.isMoving) {
            // A station only counts as visible if its cluster (if any) is on screen as well
            val visibleStations = stations.filter { station ->
                if (!projection.visibleRegion.latLngBounds.contains(station.location)) return@filter false
                // Without a cluster manager every station is dropped, giving an empty visible
                // list.
                val clusterManager = clusterManagerState.value ?: return@filter false
                // Any other renderer type throws IllegalStateException and ends this effect.
                val renderer = clusterManager.renderer as? ClusterRenderer
                    ?: error("Unsupported renderer! Please use ClusterRenderer!")
                // A null cluster set counts as empty, so the station is then treated as
                // unclustered and visible; lookup relies on StationItem equality with a
                // non-flagged item.
                val cluster = (renderer.visibleClusters ?: emptySet()).firstOrNull {
                    it.items.contains(StationItem(station, false))
                }
                // Example: a station inside the bounds whose cluster centre lies outside them is
                // excluded.
                val clusterVisible = cluster == null ||
                    projection.visibleRegion.latLngBounds.contains(cluster.position)
                if (!clusterVisible) {
                    Timber.d("Station %s is within bounds but its cluster is not!", station)
                }
                clusterVisible
            }

            // Compares list contents in order; the callback fires only on a real change, but the
            // state is written every time.
            if (visibleStations != visibleStationsState.value)
                onStationsVisible(visibleStations)

            visibleStationsState.value = visibleStations

            // Focus the station nearest to the initial center when the selection is not visible
            val selectedStation = selectedState.value?.station
            val selectionVisible = selectedStation != null && visibleStations.contains(selectedStation)
            // Example: no selection, visible A at 500 m and B at 1200 m from initialCenter, so A
            // is focused with VIEWPORT; on equal rounded distances the first in list order wins.
            if (!selectionVisible && visibleStations.isNotEmpty() && initialCenter != null) {
                val nearest = visibleStations.minBy {
                    SphericalUtil.computeDistanceBetween(it.location, initialCenter).roundToLong()
                }
                onSelect(StationFocus(nearest, FocusSource.VIEWPORT))
            }
        }
    }

    // Re-cluster once the camera has stopped moving
    LaunchedEffect(cameraPositionState.isMoving) {
        // Runs on every isMoving change but clusters only when movement stops.
        if (!cameraPositionState.isMoving) {
            clusterManagerState.value?.cluster()
        }
    }

    LaunchedEffect(selectedFlow) {
        // Restarts with a new collector whenever a different selectedFlow instance is passed.
        selectedFlow.collectLatest { focus ->
            selectedState.value = focus
        }
    }

    // Fit the camera to the bounds of all stations
    LaunchedEffect(stations, locationEnabled) {
        // The empty check also keeps minOf and maxOf from throwing NoSuchElementException.
        if (stations.isEmpty() || locationEnabled) return@LaunchedEffect
        val minLongitude = stations.minOf { it.location.longitude }
        val maxLongitude = stations.maxOf { it.location.longitude }
        val minLatitude = stations.minOf { it.location.latitude }
        val maxLatitude = stations.maxOf { it.location.latitude }
        // If stations or locationEnabled change during this wait, the effect is cancelled before
        // fitting.
        delay(250.milliseconds)
        // Example: stations at (10, 20) and (12, 18) give corners (10, 18) and (12, 20).
        fitCameraToBounds(
            cameraPositionState,
            LatLng(minLatitude, minLongitude),
            LatLng(maxLatitude, maxLongitude),
            padding = 20
        )
    }
}
