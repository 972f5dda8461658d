package navigation

import routes.FeatureGraph
import routes.TabGraph

/** The home graph, where a signed-in user lands. */
object HomeRoute {
    val root: NavRoute get() = TabGraph.Home
}

/** The intro graph, which a user who has not finished onboarding goes through first. */
object OnboardingRoute {
    val root: NavRoute get() = FeatureGraph.Intro
}
