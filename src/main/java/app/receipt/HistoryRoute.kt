package app.receipt

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLinkDslBuilder
import navigation.NavRoute
import navigation.hideNavigationBar

/** The destinations of the history graph, as app/nav/AppNavGraph registers them. */
sealed class HistoryRoute(override val route: String, val arguments: List<NamedNavArgument> = emptyList()) : NavRoute() {
    object Main : HistoryRoute("history")

    /** The receipt sheet of the purchase picked in the list. */
    object PurchaseDetail : HistoryRoute("history/purchase", listOf(hideNavigationBar))
}

/** The pattern declares no arguments, so this link passes no values into the destination. */
val HistoryDeepLinkSetup: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "exampleapp://history"
}
