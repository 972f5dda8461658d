package location

import android.content.Context
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices

/** The fused location updates that the car-sharing feature receives through its callback. */
class LocationTracker(private val context: Context) {
    private val callback = object : LocationCallback() {}

    fun stopLocationUpdates() {
        LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(callback)
    }
}
