package app.location

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/** The distance in metres from this position to [other]. */
fun LatLng.distanceBetween(other: LatLng): Double = SphericalUtil.computeDistanceBetween(this, other)
