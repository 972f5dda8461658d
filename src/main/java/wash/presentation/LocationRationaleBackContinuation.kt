package wash.presentation

import logging.AppLog
import navigation.NavRoute
import navigation.ResetSignal

internal suspend fun WashViewModel.backTapContinuation() {
    // A null list counts as empty. With nothing purchased, back exits to the home screen instead
    // of the previous destination.
    val hasPurchasedItems = purchasedProducts.value.orEmpty().isNotEmpty()
    AppLog.debug("Active products: %s", purchasedProducts.value)

    if (hasPurchasedItems) {
        WashNavigator.log("Navigating to previous destination.")
        navigator.navigationManager.navigate(ResetSignal)
    } else {
        WashNavigator.log("Exiting wash - navigating to home screen.")
        navigator.navigationManager.navigate(NavRoute.Home)
    }
}
