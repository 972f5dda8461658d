/*
 * Function object that takes a map position and ignores it. Each call launches, in the given
 * scope, a simulated card click with the stored interaction source and listener.
 */
package app.station.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stations.map.simulateCardClick

class ClosestStationUnknownMarkerClick(
    private val scope: CoroutineScope,
    private val interactionSource: MutableInteractionSource,
    private val listener: () -> Unit
) : (LatLng) -> Unit {

    override fun invoke(p1: LatLng) {
        scope.launch {
            simulateCardClick(interactionSource, listener)
        }
    }
}
