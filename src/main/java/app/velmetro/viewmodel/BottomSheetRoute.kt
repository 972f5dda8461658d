package app.velmetro.viewmodel

import navigation.NavRoute
import routes.ParentGraphRoute
import app.navigation.ScreenDestination
import velmetro.VelmetroRoutes

/**
 * Each route reuses the string of its VelmetroRoutes counterpart, so both name the same navigation
 * destination.
 */
sealed class BottomSheetRoute : NavRoute() {
    /**
     * Only Onboarding, VelmetroOptions, VelmetroInProgress, VelmetroFinished and ReEntryPoint also
     * carry the ScreenDestination marker. The other objects are plain destinations.
     */
    // Opened over the graph: the entry point under it goes, so back from it leaves the flow.
    object OnboardingRoute : BottomSheetRoute(), ScreenDestination, ParentGraphRoute {
        override val route = VelmetroRoutes.Onboarding.route
    }

    object LocationPermissionRoute : BottomSheetRoute() {
        override val route = VelmetroRoutes.LocationPermission.route
    }

    // Opened over the graph as well: what led to the pumps (the entry point, the onboarding or the
    // search) goes, so back from them leaves the flow.
    object VelmetroOptionsRoute : BottomSheetRoute(), ScreenDestination, ParentGraphRoute {
        override val route = VelmetroRoutes.VelmetroOptionsScreen.route
    }

    object FleetCardPaymentRoute : BottomSheetRoute() {
        override val route = VelmetroRoutes.FleetCardPaymentBottomSheet.route
    }

    object ChangePaymentRoute : BottomSheetRoute() {
        override val route = VelmetroRoutes.ChangePaymentBottomSheet.route
    }

    object StationSearchRoute : BottomSheetRoute() {
        override val route = VelmetroRoutes.StationSearch.route
    }

    object ChangePumpRoute : BottomSheetRoute() {
        override val route = VelmetroRoutes.ChangePumpBottomSheet.route
    }

    object VelmetroInProgressRoute : BottomSheetRoute(), ScreenDestination {
        override val route = VelmetroRoutes.VelmetroInProgressScreen.route
    }

    object VelmetroFinishedRoute : BottomSheetRoute(), ScreenDestination {
        override val route = VelmetroRoutes.VelmetroFinishedScreen.route
    }

    object ReceiptRoute : BottomSheetRoute() {
        override val route = VelmetroRoutes.ReceiptBottomSheet.route
    }

    /**
     * EntryPoint is a plain destination, while ReEntryPoint is a ScreenDestination.
     * EntryPoint opens over the graph: the screens of the flow that led to it (a finished fuelling's) go.
     */
    object EntryPointRoute : BottomSheetRoute(), ParentGraphRoute {
        override val route = VelmetroRoutes.EntryPoint.route
    }

    object ReEntryPointRoute : BottomSheetRoute(), ScreenDestination {
        override val route = VelmetroRoutes.ReEntryPoint.route
    }

    object LogInRoute : BottomSheetRoute() {
        override val route = VelmetroRoutes.LogInBottomSheet.route
    }
}
