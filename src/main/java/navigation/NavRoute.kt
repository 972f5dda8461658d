package navigation

/** A place to navigate to: [route] is the route (with its arguments filled in) of the graph. */
abstract class NavRoute {
    abstract val route: String
}

/** Asks to close what is on top (a sheet or a screen) and go back. */
object ResetSignal : NavRoute() {
    override val route: String = "reset"
}
