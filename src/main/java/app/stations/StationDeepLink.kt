/*
 * Registers a URI pattern whose stationId path segment fills the route's stationId argument.
 */
package app.stations

import androidx.navigation.NavDeepLinkDslBuilder

internal object StationDeepLink : (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(builder: NavDeepLinkDslBuilder) {
        with(builder) { uriPattern = "omniapp://stations/{stationId}" }
    }
}
