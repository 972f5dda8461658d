package app.navigation

import androidx.navigation.NamedNavArgument
import navigation.NavRoute

/** A destination of the graph: its route is [name], and it takes [arguments]. */
abstract class ScreenRoute(
    val name: String,
    val arguments: List<NamedNavArgument> = emptyList(),
) : NavRoute() {
    override val route: String get() = name
}

/** Marks a route that is a full screen (not a bottom sheet). */
interface ScreenDestination
