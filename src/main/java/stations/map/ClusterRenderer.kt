/*
 * Draws station markers and cluster badges for a Google Maps cluster manager. A single station
 * gets its network's normal or selected icon from the injected descriptor map. A cluster gets a
 * circle bitmap with its count drawn on it, and the circle is large when any item in the cluster
 * is selected. Count icons are cached per bucketed count in one sparse array per size, so each
 * bitmap is built once. Markers this renderer creates are tagged, and its update callbacks skip
 * untagged markers with a warning, while visibleClusters keeps the last set passed to
 * onClustersChanged.
 */
package stations.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.SparseArray
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import androidx.core.content.ContextCompat
import se.q8.mobileapp.R
import logging.AppLog
import model.StationItem
import model.StationNetwork

class ClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: StationClusterManager,
    private val descriptorsByStation: Map<StationNetwork, StationBitmapDescriptors>
) : DefaultClusterRenderer<StationItem>(context, map, clusterManager) {
    /**
     * Null until the first onClustersChanged.
     */
    var visibleClusters: Set<Cluster<StationItem>>? = null

    /**
     * Diameter of unselected cluster icons; ClusterBaseBitmapProvider also reads it.
     */
    val smallSize: DpSize = DpSize(48.dp, 48.dp)

    /**
     * Diameter of cluster icons that contain a selected item.
     */
    val largeSize: DpSize = DpSize(70.dp, 70.dp)
    /**
     * Multiplied by display density, not font scale, to get the pixel text size.
     */
    private val textSizeSp = 16.0f
    /**
     * Both caches are keyed by rounded count; 20 is only the initial capacity, not a limit.
     */
    private val smallIconCache: SparseArray<BitmapDescriptor> = SparseArray(20)
    private val largeIconCache: SparseArray<BitmapDescriptor> = SparseArray(20)
    /**
     * Lazy so the bitmap is built on first use; a null result is kept, and every unselected
     * cluster then gets the fallback marker.
     */
    private val normalBaseBitmap: Bitmap? by lazy {
        ClusterBaseBitmapProvider(context, this).invoke()
    }
    private val selectedBaseBitmap: Bitmap? by lazy {
        context.createClusterBaseBitmap(largeSize)
    }
    private val textColor by lazy {
        ContextCompat.getColor(context, R.color.primary_1)
    }
    private val displayMetrics: DisplayMetrics by lazy {
        context.resources.displayMetrics
    }

    /**
     * Records the set before the default renderer handles it, so visibleClusters reflects the
     * latest clustering.
     */
    override fun onClustersChanged(clusters: Set<Cluster<StationItem>>) {
        visibleClusters = clusters
        super.onClustersChanged(clusters)
    }

    override fun getDescriptorForCluster(cluster: Cluster<StationItem>): BitmapDescriptor {
        // One selected item makes the whole cluster use the large base bitmap and the large cache.
        val isSelected = cluster.items.any { it.isSelected }
        val size = cluster.size
        // Buckets counts so only a bounded set of icons is ever built: 0–99 stay exact, 150
        // becomes 100 (drawn "100+"), and 750 becomes 500 (drawn "500+").
        val roundedSize = when {
            size in 0..99 -> size
            size in 100..199 -> 100
            size in 200..499 -> 200
            else -> 500
        }
        val cache = if (isSelected) largeIconCache else smallIconCache
        // SparseArray returns null for a count not yet drawn, which triggers building the icon
        // below.
        var icon = cache[roundedSize]
        if (icon == null) {
            val baseBitmap = if (isSelected) selectedBaseBitmap else normalBaseBitmap
            // Draws on a mutable ARGB_8888 copy so the shared base bitmap stays blank; if the base
            // or the copy is null, icon stays null.
            baseBitmap
                ?.copy(Bitmap.Config.ARGB_8888, true)
                ?.also { bitmap ->
                    val text = when (roundedSize) {
                        in 0..99 -> roundedSize.toString()
                        else -> "$roundedSize+"
                    }
                    val canvas = Canvas(bitmap)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
                        paint.color = textColor
                        paint.textSize = textSizeSp * displayMetrics.density
                    }
                    val bounds = Rect()
                    paint.getTextBounds(text, 0, text.length, bounds)
                    // Centres the text horizontally and shifts it 2 px left; a 144 px bitmap with
                    // 40 px wide text gives x = 50.
                    val x = (bitmap.width - bounds.width()) / 2.0f - 2
                    // drawText takes a baseline, so adding the text height centres the glyphs
                    // vertically; 144 px and 30 px tall text give y = 87.
                    val y = (bitmap.height + bounds.height()) / 2.0f
                    canvas.drawText(text, x, y, paint)
                    icon = BitmapDescriptorFactory.fromBitmap(bitmap)
                    // Later clusters with the same bucket and selection reuse this descriptor
                    // without redrawing.
                    cache.put(roundedSize, icon)
                }
        }
        // Reached when no base bitmap or copy was available.
        return icon ?: FallbackMarker.fallbackMarker()
    }

    override fun onBeforeClusterItemRendered(
        item: StationItem,
        markerOptions: MarkerOptions
    ) {
        // Keeps the selected station drawn above all other markers.
        if (item.isSelected) {
            markerOptions.zIndex(Float.MAX_VALUE)
        }
        // A network missing from the map leaves markerOptions with whatever icon it already has.
        val descriptors = descriptorsByStation[item.station.network]
        descriptors?.also { descriptor ->
            markerOptions.icon(
                if (item.isSelected) descriptor.selected else descriptor.normal
            )
        }
    }

    // The tag marks markers that are still managed by this renderer.
    override fun onClusterItemRendered(
        item: StationItem,
        marker: Marker
    ) = marker.setTag("ManagedMarker")

    override fun onClusterItemUpdated(
        item: StationItem,
        marker: Marker
    ) {
        // Markers without the tag set in onClusterItemRendered are left untouched.
        if (marker.tag == null) {
            AppLog.w("Attempted to update cluster item that is not managed anymore!")
        } else {
            val position = item.station.location
            // Moves the marker only when the station's location differs from the marker's current
            // position.
            if (marker.position != position) {
                marker.position = position
            }
        }
    }

    override fun onClusterRendered(
        cluster: Cluster<StationItem>,
        marker: Marker
    ) = marker.setTag("ManagedMarker")

    override fun onClusterUpdated(
        cluster: Cluster<StationItem>,
        marker: Marker
    ) {
        // Same check as for single items: untagged cluster markers are not updated.
        if (marker.tag == null) {
            AppLog.w("Attempted to update cluster that is not managed anymore!")
            return
        }
        // Tagged markers get the default renderer's update, which refreshes the cluster icon.
        super.onClusterUpdated(cluster, marker)
    }
}
