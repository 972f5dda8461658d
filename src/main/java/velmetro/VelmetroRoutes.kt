/*
 * Lists the fuel graph's route strings and wraps each one in a destination object. Each
 * destination hands its route to ScreenRoute with a navigation-bar flag carried in the arguments
 * list; no route has placeholders, so that flag is the only argument any destination can carry.
 */
package velmetro

import app.navigation.ScreenRoute
import navigation.hideNavigationBar

/** The route names of the fuel-with-app graph. */
enum class VelmetroRoutes(val route: String) {
    /**
     * Every route starts with velmetro/ and each string is distinct, so one route names one
     * destination.
     */
    EntryPoint("velmetro/entry-point"),
    ReEntryPoint("velmetro/re-entry-point"),
    Onboarding("velmetro/onboarding"),
    LocationPermission("velmetro/location-permission"),
    StationSearch("velmetro/station-search"),
    VelmetroOptionsScreen("velmetro/options"),
    VelmetroInProgressScreen("velmetro/in-progress"),
    VelmetroFinishedScreen("velmetro/finished"),
    /**
     * The last four entries are the ones named as bottom sheets.
     */
    ChangePaymentBottomSheet("velmetro/change-payment"),
    FleetCardPaymentBottomSheet("velmetro/fleet-card-payment"),
    ChangePumpBottomSheet("velmetro/change-pump"),
    LogInBottomSheet("velmetro/log-in"),
    ReceiptBottomSheet("velmetro/receipt")
}

/**
 * The fuel graph's destinations as the graph adds them, by route. All but the entry points, which
 * get the top-level screens' padding, hide the bottom navigation bar while they show.
 */
sealed class VelmetroDestination(routes: VelmetroRoutes, hidesNavigationBar: Boolean = true) :
    ScreenRoute(routes.route, if (hidesNavigationBar) listOf(hideNavigationBar) else emptyList()) {
    /**
     * Passing false gives ScreenRoute("velmetro/entry-point", emptyList()), so the bar stays
     * visible here and on the re-entry point.
     */
    data object EntryPoint : VelmetroDestination(VelmetroRoutes.EntryPoint, hidesNavigationBar = false)
    data object ReEntryPoint : VelmetroDestination(VelmetroRoutes.ReEntryPoint, hidesNavigationBar = false)
    /**
     * Keeps the default, so this becomes ScreenRoute("velmetro/onboarding",
     * listOf(hideNavigationBar)), as do all the destinations below.
     */
    data object Onboarding : VelmetroDestination(VelmetroRoutes.Onboarding)
    data object LocationPermission : VelmetroDestination(VelmetroRoutes.LocationPermission)
    data object StationSearch : VelmetroDestination(VelmetroRoutes.StationSearch)
    data object VelmetroOptionsScreen : VelmetroDestination(VelmetroRoutes.VelmetroOptionsScreen)
    data object VelmetroInProgressScreen : VelmetroDestination(VelmetroRoutes.VelmetroInProgressScreen)
    data object VelmetroFinishedScreen : VelmetroDestination(VelmetroRoutes.VelmetroFinishedScreen)
    data object ChangePaymentBottomSheet : VelmetroDestination(VelmetroRoutes.ChangePaymentBottomSheet)
    data object FleetCardPaymentBottomSheet : VelmetroDestination(VelmetroRoutes.FleetCardPaymentBottomSheet)
    data object ChangePumpBottomSheet : VelmetroDestination(VelmetroRoutes.ChangePumpBottomSheet)
    data object LogInBottomSheet : VelmetroDestination(VelmetroRoutes.LogInBottomSheet)
    data object ReceiptBottomSheet : VelmetroDestination(VelmetroRoutes.ReceiptBottomSheet)
}
