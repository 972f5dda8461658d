package app.subscription.ui

import actions.PaymentRetryAction
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.qrcode.CollapsingToolbarScreen
import app.ui.UiState
import app.ui2.defaultScreenPadding
import app.wash.PurchasedWashProduct
import navigation.NavRoute
import ui.UiText
import wash.presentation.WashDestination
import wash.presentation.WashViewModel

/**
 * The details of the purchased wash in WashViewModel.productDetailsState, with the card it is paid
 * with: a subscription's card can be changed and the subscription cancelled. Reached from the home
 * card ([fromTransferScreen]) back leads home, else to the purchased products.
 */
@Composable
fun WashScreen(washViewModel: WashViewModel, modifier: Modifier, fromTransferScreen: Boolean = false) {
    val destination = if (fromTransferScreen) WashDestination.HomeWashProductDetails else WashDestination.PurchasedProductDetails
    val onBack = { washViewModel.handleBackClick(destination, fromTransferScreen) }
    BackHandler(onBack = onBack)
    val product = washViewModel.productDetailsState.value?.data
    LaunchedEffect(product?.cardId) {
        if (product != null) PaymentRetryAction(washViewModel, product)()
    }
    CollapsingToolbarScreen(
        state = washViewModel.productDetailsState.value ?: UiState.Loading(),
        onBackClick = onBack,
        title = product?.let { UiText.PlainText(it.productName) },
        modifier = modifier,
    ) { details ->
        SubscriptionProductContent(
            defaultScreenPadding(),
            washViewModel.dialogState.value ?: UiState.Loading(),
            { selected -> washViewModel.navigator.navigate(washViewModel.viewModelScope, route(WashDestination.UpdateSubscriptionPaymentMethod, selected.transactionId)) },
            washViewModel::onHelpClick,
            washViewModel::onHelpClick,
            { selected ->
                washViewModel.navigator.navigate(
                    washViewModel.viewModelScope,
                    route(WashDestination.CancelSubscriptionBottomSheet, selected.licensePlate, selected.expiryDate, selected.transactionId),
                )
            },
        )(details as PurchasedWashProduct)
    }
}

/** [destination]'s route with its argument placeholders filled in, in the order of its arguments. */
private fun route(destination: WashDestination, vararg values: String) = object : NavRoute() {
    override val route = destination.arguments.zip(values).fold(destination.route) { route, (argument, value) ->
        route.replace("{${argument.name}}", Uri.encode(value))
    }
}
