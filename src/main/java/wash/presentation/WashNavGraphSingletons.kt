/*
 * Holds the composable content lambdas for the wash navigation graph's destinations and bottom
 * sheets, each given the NavBackStackEntry being shown. Most only pass that entry to a screen with
 * a full-size modifier. Two destinations first seed a WashViewModel, resolved from the view-model
 * store owner for the entry, with product details from another source. They set its state to
 * Success and start a loader before drawing WashScreen. The two sheets take the full width and a
 * height of the screen height minus 48dp.
 */
package wash.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.location2.ShareLocationRoute
import app.qrcode.loadingModifier
import app.subscription.CopyProductScreen
import app.subscription.SubscriptionScreen
import app.subscription.ui.PurchasedProductsRoute
import app.subscription.ui.SuccessRoute
import app.subscription.ui.WashScreen
import app.wash.feedback.CancellationFeedbackRoute
import app.wash.home.ActiveWashesHomeScreenFeature
import home.HomeRoute
import logging.AppLog
import wash.domain.usecase.WashNavigator
import navigation.viewModelStoreOwner as viewModelStoreOwnerFor
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import parking.payment.PaymentScreens.showPaymentScreen
import app.ui.UiState

object WashNavGraphSingletons {

    /**
     * Like most destinations here, this passes the entry straight to its screen and adds only a
     * full-size modifier.
     */
    internal val washProductDetails: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        SubscriptionScreen(navBackStackEntry = it, modifier = Modifier.fillMaxSize())
    }

    internal val washPurchaseStepper: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        showPaymentScreen(modifier = Modifier.fillMaxSize(), navBackStackEntry = it)
    }

    internal val washPurchaseSummary: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        SuccessRoute(modifier = Modifier.fillMaxSize(), navBackStackEntry = it)
    }

    /**
     * The view model comes from the store owner derived from this entry, so it is scoped to that
     * owner rather than to this composable.
     */
    internal val purchasedProductDetails: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        // Obtain the WashViewModel
        val vm = koinViewModel<WashViewModel>(viewModelStoreOwner = viewModelStoreOwnerFor(it))
        WashScreen(washViewModel = vm, modifier = Modifier.fillMaxSize())
    }

    /**
     * Seeds the view model with details held by TransferWashProductViewModel, which is resolved
     * from the same owner. It then hides the migration card.
     */
    internal val migratedWashProductDetails: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        // Obtain the WashViewModel
        val vm = koinViewModel<WashViewModel>(viewModelStoreOwner = viewModelStoreOwnerFor(it))

        // Ensure the selected data from TransferWashProductViewModel is provided to WashViewModel
        val transferVm = koinViewModel<TransferWashProductViewModel>(viewModelStoreOwner = viewModelStoreOwnerFor(it))


        LaunchedEffect("copyProductDetails") {
            // The effect key is a constant, so this block runs once when the content enters
            // composition and is not restarted by recomposition. reEntryState is read only at that
            // moment.
            AppLog.log("Will copy details from TransferWashProductViewModel to WashViewModel: %s", transferVm.reEntryState.value)
            val details = transferVm.reEntryState.value
            // Apply the copied product details to the WashViewModel and load them
            if (details != null) {
                // The state becomes Success with the copied details before the load starts. The
                // loader then runs in the view model's scope, keyed by details.id, and reports to
                // a callback built from both the view model and the copied details.
                vm.productDetailsState.value = UiState.Success(details)
                vm.productDetailsLoader.load(vm.viewModelScope, details.id, ProductDetailsLoadedCallback(vm, details))
            }

            // This runs whether or not details were present, so the card is dismissed even when
            // nothing was copied.
            vm.dismissMigrationCard()
        }

        WashScreen(washViewModel = vm, modifier = Modifier.fillMaxSize())
    }

    /**
     * This uses the same copy step as migratedWashProductDetails. Here the source is the injected
     * feature rather than a view model tied to this entry, and the screen is flagged as reached
     * from the transfer flow.
     */
    internal val homeWashProductDetails: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        // This visit starts at the purchase's details, not at the entry point.
        koinInject<WashNavigator>().pendingEntryPoint.set(false)
        // Obtain the WashViewModel
        val vm = koinViewModel<WashViewModel>(viewModelStoreOwner = viewModelStoreOwnerFor(it))

        // Ensure the selected data from ActiveWashesHomeScreenFeature is provided to WashViewModel
        val feature = koinInject<ActiveWashesHomeScreenFeature>()

        LaunchedEffect("copyProductDetails") {
            // The selected wash is read once, at effect start; later changes to
            // feature.selectedWash do not re-run this block.
            AppLog.log("Will copy details from ActiveWashesHomeScreenFeature to WashViewModel: %s", feature.selectedWash.value)
            val details = feature.selectedWash.value
            // Apply the copied product details to the WashViewModel and load them
            if (details != null) {
                // When no wash is selected, the view model's state and loader are left untouched
                // and WashScreen draws with whatever it already holds.
                vm.productDetailsState.value = UiState.Success(details)
                vm.productDetailsLoader.load(vm.viewModelScope, details.id, ProductDetailsLoadedCallback(vm, details))
            }
        }

        WashScreen(washViewModel = vm, modifier = Modifier.fillMaxSize(), fromTransferScreen = true)
    }

    internal val locationPermission: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        ShareLocationRoute(modifier = Modifier.fillMaxSize(), navBackStackEntry = it)
    }

    internal val washOffers: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        CopyProductScreen(modifier = Modifier.fillMaxSize(), navBackStackEntry = it)
    }

    internal val activePurchases: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        PurchasedProductsRoute(navBackStackEntry = it, modifier = Modifier.fillMaxSize())
    }

    internal val transferWashProducts: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
        HomeRoute(navBackStackEntry = it, modifier = Modifier.fillMaxSize())
    }

    /**
     * The height comes from screenHeightDp in the current configuration, so a configuration change
     * recomposes the sheet with the new height.
     */
    internal val fleetCardPaymentSheet: @Composable (ColumnScope.(NavBackStackEntry) -> Unit) = {
        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp

        WashFleetCardPaymentSheet(
            modifier = Modifier.fillMaxWidth().loadingModifier().height(height = (screenHeight - 48.dp)),
            navBackStackEntry = it
        )
    }

    /**
     * This uses the same height rule as fleetCardPaymentSheet, so an 800dp screen gives 752dp.
     */
    internal val cancelSubscriptionFeedbackSheet: @Composable (ColumnScope.(NavBackStackEntry) -> Unit) = {
        val configuration = LocalConfiguration.current
        val screenHeight = configuration.screenHeightDp.dp

        CancellationFeedbackRoute(
            modifier = Modifier.fillMaxWidth().loadingModifier().height(height = (screenHeight - 48.dp)),
            navBackStackEntry = it
        )
    }
}
