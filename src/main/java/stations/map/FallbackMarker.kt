/*
 * Provides the default marker icon from a drawable resource, used whenever a custom bitmap can't
 * be built.
 */
package stations.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import se.q8.mobileapp.R

object FallbackMarker {
    fun fallbackMarker(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)
    }
}
