package app.navigation

import navigation.NavRoute
import routes.FeatureGraph

/** A step of the account migration; [Default] and [Screen] open its graph. */
abstract class MigrationRoute : NavRoute() {
    object Default : MigrationRoute() {
        override val route: String = FeatureGraph.PhoneMigration.route
    }

    object Screen : MigrationRoute() {
        override val route: String = FeatureGraph.PhoneMigration.route
    }
}
