package wash.presentation

import androidx.navigation.NamedNavArgument
import app.navigation.ScreenDestination
import app.navigation.ScreenRoute
import navigation.hideNavigationBar
import routes.ParentGraphRoute

/**
 * The destinations of the car wash graph; a destination with arguments has their placeholders in
 * its route. All but the entry points, which get the top-level screens' padding, hide the bottom
 * navigation bar while they show.
 */
sealed class WashDestination(name: String, arguments: List<NamedNavArgument> = emptyList(), hidesNavigationBar: Boolean = true) :
    ScreenRoute(name, if (hidesNavigationBar) arguments + hideNavigationBar else arguments) {

    data object EntryPoint : WashDestination("carwash/entry-point", hidesNavigationBar = false), ScreenDestination
    data object ReEntryPoint : WashDestination("carwash/re-entry-point", hidesNavigationBar = false), ScreenDestination
    data object WashProductDetails : WashDestination("carwash/product-details"), ScreenDestination
    data object WashPurchaseStepper : WashDestination("carwash/purchase"), ScreenDestination
    data object WashPurchaseSummary : WashDestination("carwash/purchase-summary"), ScreenDestination
    data object PurchasedProductDetails : WashDestination("carwash/purchased-product"), ScreenDestination
    data object MigratedWashProductDetails : WashDestination("carwash/migrated-product"), ScreenDestination
    data object HomeWashProductDetails : WashDestination("carwash/home-product"), ScreenDestination
    data object LocationPermission : WashDestination("carwash/location-permission"), ScreenDestination
    /** Opened over the graph too: no entry point stays under it, so back from it leaves the flow or returns to the purchases. */
    data object WashOffers : WashDestination("carwash/offers"), ScreenDestination, ParentGraphRoute
    /** Opened over the graph: the flow's screens before it go, so back from it leaves the flow. */
    data object ActivePurchases : WashDestination("carwash/active-purchases"), ScreenDestination, ParentGraphRoute
    data object TransferWashProductsFromLegacyApp : WashDestination("carwash/transfer"), ScreenDestination
    data object ChangeLicensePlateBottomSheet : WashDestination("carwash/change-license-plate")
    data object ChangePaymentMethodBottomSheet : WashDestination("carwash/change-payment-method")
    data object FleetCardPaymentBottomSheet : WashDestination("carwash/fleet-card-payment")
    data object LogInBottomSheet : WashDestination("carwash/log-in")
    data object MigrationLogInBottomSheet : WashDestination("carwash/migration-log-in")
    data object HowItWorksBottomSheet : WashDestination("carwash/how-it-works")
    data object ReceiptBottomSheet : WashDestination("carwash/receipt")
    data object CancelSubscriptionBottomSheet : WashDestination(
        "carwash/cancel-subscription/{${WashNavArguments.licensePlateArg.name}}/" +
            "{${WashNavArguments.expiryDateArg.name}}/{${WashNavArguments.transactionIdArg.name}}",
        listOf(WashNavArguments.licensePlateArg, WashNavArguments.expiryDateArg, WashNavArguments.transactionIdArg)
    )
    data object UpdateSubscriptionPaymentMethod : WashDestination(
        "carwash/update-payment-method/{${WashNavArguments.washIdArg.name}}",
        listOf(WashNavArguments.washIdArg)
    )
    data object CancelSubscriptionFeedbackBottomSheet : WashDestination("carwash/cancel-feedback")

    /** The same destinations under the names that the wash screens, sheets and home card use. */
    companion object {
        val EntryPointDestination get() = EntryPoint
        val WashProductDetailsDestination get() = WashProductDetails
        val WashPurchaseStepperDestination get() = WashPurchaseStepper
        val HomeWashProductDetailsDestination get() = HomeWashProductDetails
        val LocationPermissionDestination get() = LocationPermission
        val WashOffersDestination get() = WashOffers
        val ActivePurchasesDestination get() = ActivePurchases
        val FleetCardPayment get() = FleetCardPaymentBottomSheet
        val LogInBottomSheetDestination get() = LogInBottomSheet
    }

}
