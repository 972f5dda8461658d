/*
 * Coordinates and a display label for one map request; the label is URI-encoded when it is used.
 */
package features.stations.location

import com.google.android.gms.maps.model.LatLng

data class NavigationRequest(
    val location: LatLng,
    val label: String,
)
