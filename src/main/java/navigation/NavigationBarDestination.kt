package navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import routes.TabGraph
import routes.TabRoute
import se.q8.mobileapp.R

/** A tab of the bottom navigation bar: its graph's [route], the [tab] request that opens it, its icons and label. */
class NavigationBarDestination(
    val route: String,
    val tab: TabRoute,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
    @StringRes val label: Int,
) {
    companion object {
        val items = listOf(
            NavigationBarDestination(TabGraph.Home.route, TabRoute.Home, R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected, R.string.tab_home),
            NavigationBarDestination(TabGraph.Stations.route, TabRoute.Main, R.drawable.ic_tab_stations, R.drawable.ic_tab_stations_selected, R.string.tab_stations),
            NavigationBarDestination(TabGraph.Account.route, TabRoute.Account, R.drawable.ic_tab_account, R.drawable.ic_tab_account_selected, R.string.tab_account),
        )
    }
}
