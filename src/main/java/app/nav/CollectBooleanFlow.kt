/*
 * Copies each Boolean from the map controller's visibleRegion flow into the Compose state, and
 * suspends until that flow completes or is cancelled.
 */
package app.nav

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.maps.MapController

class CollectBooleanFlow(
    private val source: MapController,
    private val state: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        source.visibleRegion.collectLatest(SetBooleanState(state)::invoke)
    }
}
