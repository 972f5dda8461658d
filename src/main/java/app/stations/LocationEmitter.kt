package app.stations

import Va.G_2

import android.location.Location

/**
 * Holds a single location and passes it to the collector each time emit is called.
 */
internal class LocationEmitter(
    private val collector: G_2<Location>,
    private val location: Location,
) {
    suspend fun emit() = collector.emit(location)
}
