package app.navigation

import navigation.NavRoute
import routes.FeatureGraph

/** The features that the home screen's service tiles open. */
object FeatureRoute {
    val Velmetro: NavRoute = FeatureGraph.Velmetro
    val Wash: NavRoute = FeatureGraph.CarWash

    /** The mobility feature's graph, which is not registered while the feature is off. */
    object Mobility : NavRoute() {
        override val route: String = "mobility_graph"
    }
}
