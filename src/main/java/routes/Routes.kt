package routes

import android.net.Uri
import navigation.NavRoute

/** Asks to go back: the entry under the top of the back stack, and what is above it, is left. */
object NavigationBack : NavRoute() {
    override val route: String = "back"
}

/** Asks to start over at the root of the navigation graph, the home tab. */
object RootRoute : NavRoute() {
    override val route: String = TabGraph.Home.route
}

/** Opens a tab of the bottom navigation bar, its state kept. */
sealed class TabRoute(override val route: String) : NavRoute() {
    object Current : TabRoute("current")
    object Home : TabRoute(TabGraph.Home.route)
    object Account : TabRoute(TabGraph.Account.route)
    object Main : TabRoute(TabGraph.Stations.route)
}

/** A route opened over its parent graph: what is above the parent graph is left. */
interface ParentGraphRoute

/** Asks to leave [route]'s screen and what is above it: the screen under it shows again, and nothing new opens. */
class PopUpToRoute(override val route: String) : NavRoute()

/** A route opened over the last screen that is not a graph. */
abstract class LastNonGraphRoute : NavRoute()

/** Opens the destination whose deep link matches [destinationUri]. */
class DeepLinkRoute(val destinationUri: Uri) : NavRoute() {
    override val route: String = destinationUri.toString()
}
