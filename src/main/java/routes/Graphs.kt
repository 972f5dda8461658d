package routes

import navigation.NavRoute

/** The graphs of the bottom navigation bar's tabs, as app/nav/AppNavGraph registers them. */
sealed class TabGraph(override val route: String) : NavRoute() {
    object Home : TabGraph("home_graph")
    object Stations : TabGraph("stations_graph")
    object Overview : TabGraph("overview")
    object Account : TabGraph("account_graph")
}

/** The graphs of the features that open over the tabs, as app/nav/AppNavGraph registers them. */
sealed class FeatureGraph(override val route: String) : NavRoute() {
    object Intro : FeatureGraph("intro_graph")
    object Membership : FeatureGraph("membership_graph")
    object Velmetro : FeatureGraph("velmetro_graph")
    object Profile : FeatureGraph("profile_graph")
    object Wallet : FeatureGraph("wallet_graph")
    object CarWash : FeatureGraph("car_wash_graph")
    object PhoneMigration : FeatureGraph("phone_migration_graph")
    object History : FeatureGraph("history_graph")
    object Vouchers : FeatureGraph("vouchers_graph")
    object Notice : FeatureGraph("notice_graph")
    object Rating : FeatureGraph("rating_graph")
}
