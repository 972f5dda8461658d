/*
 * Sets up station clustering on a GoogleMap the first time it runs, then follows a location flow
 * and animates the camera to each location. The cluster manager lives in a shared MutableState,
 * which both guards against building a second one and makes it available to other code. After
 * setup, the call suspends while collecting the location flow, so it does not return while the
 * flow keeps emitting.
 */
package stations.map

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import model.StationItem
import model.StationNetwork
import app.stations.StationFocus
import ui.createBitmapDescriptor
import util.collectEach

internal class MapInitCoroutine(
  private val context: Context,
  private val locationFlow: Flow<Location>,
  private val clusterManagerState: MutableState<StationClusterManager?>,
  private val onItemClick: (StationFocus) -> Unit,
  private val cameraPositionState: CameraPositionState,
) {

  suspend fun invokeWithArgs(
    scope: CoroutineScope,
    mapView: GoogleMap,
  ) {
    // A non-null manager means setup already ran, so only the location collection below happens
    // again.
    if (clusterManagerState.value == null) {
      val initClusterManager: (ClusterManager<StationItem>) -> Unit =
        { clusterManager ->
          val clusterRenderer = ClusterItemRenderer(onStationClick = onItemClick)
          clusterManager.setOnClusterItemClickListener(clusterRenderer)

        }

      val clusterManager = StationClusterManager(
          context = context,
          map = mapView
      ).apply {
        // StationsListSync compares zoomLevel with the item list's hash code to decide whether to
        // reload items, so this is the value the first comparison is made against.
        zoomLevel = 1

        val normalBitmapDescriptor = createBitmapDescriptor(
            bitmapWidth = 48f,
            bitmapHeight = 48f
        )
        // Selected markers are drawn larger (72 by 79) than normal ones (48 by 48).
        val selectedBitmapDescriptor = createBitmapDescriptor(
            bitmapWidth = 72f,
            bitmapHeight = 79f
        )

        // One descriptor set per StationNetwork value, each pairing that network's normal and
        // selected icon resources with the shared sized descriptors.
        val bitmapDescriptors = StationNetwork
            .values()
            .associateWith {
              StationBitmapDescriptors(
                  context,
                  it.iconResId,
                  normalBitmapDescriptor,
                  it.selectedIconResId,
                  selectedBitmapDescriptor
              )
            }

        val clusterRenderer = ClusterRenderer(
            context = context,
            map = mapView,
            clusterManager = this,
            descriptorsByStation = bitmapDescriptors
        )

        // Swap the default renderer for the station renderer.
        renderer = clusterRenderer
      }

      // No items have been added yet, so this first cluster() runs on an empty manager.
      clusterManager.cluster()

      initClusterManager(clusterManager)
      // Publishing to the shared state last means anyone reading it gets a manager whose renderer
      // and click listener are already in place.
      clusterManagerState.value = clusterManager
    }

    Timber.d("Will collect goToLocation")
    // Each emitted location is converted to a LatLng and the camera animates there at zoom 12.
    locationFlow.collectEach { location ->
      Timber.d("Will animate camera to new location.")
      val latLng = location.toLatLng()
      cameraPositionState.animateTo(latLng, 12f)
    }
  }
}
