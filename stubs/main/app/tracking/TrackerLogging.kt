// Stand-in for the TreasureData SDK's log switch (see TrackerScope.kt).
package app.tracking

object TrackerLogging {
    var enabled: Boolean = false

    fun prepare() = Unit
}
