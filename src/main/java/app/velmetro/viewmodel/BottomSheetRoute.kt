package app.velmetro.viewmodel

import navigation.NavRoute
import app.navigation.ScreenDestination

/**
 * Each route reuses the string of its VelmetroRoute counterpart, so both name the same navigation
 * destination.
 */
sealed class BottomSheetRoute : NavRoute() {
    /**
     * Only Onboarding, VelmetroOptions, VelmetroInProgress, VelmetroFinished and ReEntryPoint also
     * carry the ScreenDestination marker. The other objects are plain destinations.
     */
    object OnboardingRoute : BottomSheetRoute(), ScreenDestination {
        override val route = VelmetroRoute.Onboarding.route
    }

    object LocationPermissionRoute : BottomSheetRoute() {
        override val route = VelmetroRoute.LocationPermission.route
    }

    object VelmetroOptionsRoute : BottomSheetRoute(), ScreenDestination {
        override val route = VelmetroRoute.VelmetroOptionsScreen.route
    }

    object FleetCardPaymentRoute : BottomSheetRoute() {
        override val route = VelmetroRoute.FleetCardPaymentBottomSheet.route
    }

    object ChangePaymentRoute : BottomSheetRoute() {
        override val route = VelmetroRoute.ChangePaymentBottomSheet.route
    }

    object StationSearchRoute : BottomSheetRoute() {
        override val route = VelmetroRoute.StationSearch.route
    }

    object ChangePumpRoute : BottomSheetRoute() {
        override val route = VelmetroRoute.ChangePumpBottomSheet.route
    }

    object VelmetroInProgressRoute : BottomSheetRoute(), ScreenDestination {
        override val route = VelmetroRoute.VelmetroInProgressScreen.route
    }

    object VelmetroFinishedRoute : BottomSheetRoute(), ScreenDestination {
        override val route = VelmetroRoute.VelmetroFinishedScreen.route
    }

    object ReceiptRoute : BottomSheetRoute() {
        override val route = VelmetroRoute.ReceiptBottomSheet.route
    }

    /**
     * EntryPoint is a plain destination, while ReEntryPoint is a ScreenDestination.
     */
    object EntryPointRoute : BottomSheetRoute() {
        override val route = VelmetroRoute.EntryPoint.route
    }

    object ReEntryPointRoute : BottomSheetRoute(), ScreenDestination {
        override val route = VelmetroRoute.ReEntryPoint.route
    }

    object LogInRoute : BottomSheetRoute() {
        override val route = VelmetroRoute.LogInBottomSheet.route
    }
}
