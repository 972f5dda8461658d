package model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/** A station on the clustered map; the selected one is drawn large and on top. */
data class StationItem(val station: Station, val isSelected: Boolean) : ClusterItem {
    override fun getPosition(): LatLng = station.location

    override fun getTitle(): String = station.name

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null
}
