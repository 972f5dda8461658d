package app.subscription.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import ui.UiText
import se.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import navigation.viewModelStoreOwner
import app.receipt.ReceiptScreen
import app.receipt.ReceiptViewModel
import wash.presentation.PurchaseWashProductViewModel

/**
 * View models come from the car-wash graph's store. The purchase state read here is the purchase
 * just made.
 */
@Composable
internal fun BottomSheetRoute(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    purchaseViewModel: PurchaseWashProductViewModel =
        koinViewModel(
            viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry),
        ),
    receiptViewModel: ReceiptViewModel =
        koinViewModel(
            viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry),
        ),
) {
    // Before any progress event arrives, this is null. The receipt then shows 0.0 with an empty
    // currency, and no receipt number or location.
    val latestEvent = purchaseViewModel.purchaseProgress.value
    // The price charged, as the purchase's quote gave it and the success screen shows it; the
    // purchased product holds its list price.
    val finalPrice = purchaseViewModel.finalPriceState.value?.getOrNull()?.amount ?: 0.0
    val currency = latestEvent?.currencyString ?: ""
    val receiptNumber = latestEvent?.purchaseDate
    val location = latestEvent?.transactionId

    // The payment method goes only through card; time is always null here.
    ReceiptScreen(
        uiState = UiText.ResourceText(R.string.car_wash_thank_you_receipt),
        amount = finalPrice,
        currency = currency,
        date = receiptNumber,
        time = null,
        card = purchaseViewModel.selectedPaymentMethod.value,
        transactionId = location,
        onCloseClick = purchaseViewModel::closeBottomSheet,
        receiptVm = receiptViewModel,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}
