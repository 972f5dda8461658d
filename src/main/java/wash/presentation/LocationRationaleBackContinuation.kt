/*
 * Decides where back leads from the wash flow. If purchasedProductsState holds any product, it
 * pops with ResetSignal; otherwise it goes to RootRoute. A null state or null data counts as
 * empty.
 */
package wash.presentation

import logging.AppLog
import routes.RootRoute
import navigation.ResetSignal

internal suspend fun WashViewModel.backTapContinuation() {
    val hasPurchasedItems = purchasedProductsState.value?.data.orEmpty().isNotEmpty()
    AppLog.debug("Active products: %s", purchasedProductsState.value)

    if (hasPurchasedItems) {
        navigator.log("Navigating to previous destination.")
        navigator.navigationManager.execute(ResetSignal)
    } else {
        navigator.log("Exiting wash - navigating to home screen.")
        navigator.navigationManager.execute(RootRoute)
    }
}
