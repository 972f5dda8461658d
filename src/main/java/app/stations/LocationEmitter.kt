/*
 * Holds one collector and one Location; each emit() call sends that same Location again.
 */
package app.stations

import kotlinx.coroutines.flow.FlowCollector

import android.location.Location

internal class LocationEmitter(
    private val collector: FlowCollector<Location>,
    private val location: Location,
) {
    suspend fun emit() = collector.emit(location)
}
