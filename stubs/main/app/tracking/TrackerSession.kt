// Stand-in for the TreasureData SDK's session holder (see TrackerScope.kt).
package app.tracking

object TrackerSession {
    var sessionId: String? = null
}
