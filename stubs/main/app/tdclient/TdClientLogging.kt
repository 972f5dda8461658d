// Stand-in for the TreasureData client library's logger holder (see app/tracking/TrackerScope.kt).
package app.tdclient

import java.util.logging.Logger

object TdClientLogging {
    val logger: Logger = Logger.getLogger("td-client")
}
