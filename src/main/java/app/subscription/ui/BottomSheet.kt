package app.subscription.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import common.UiText
import org.koin.androidx.compose.koinViewModel
import app.receipt.ReceiptScreen
import app.receipt.ReceiptViewModel
import wash.presentation.PurchaseWashProductViewModel

/**
 * View models are keyed to navBackStackEntry. The purchase state read here comes from whichever
 * instance that entry owns.
 */
@Composable
internal fun BottomSheetRoute(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    purchaseViewModel: PurchaseWashProductViewModel =
        koinViewModel(
            viewModelStoreOwner = navBackStackEntry,
        ),
    receiptViewModel: ReceiptViewModel =
        koinViewModel(
            viewModelStoreOwner = navBackStackEntry,
        ),
) {
    // Before any progress event arrives, this is null. The receipt then shows 0.0 with an empty
    // currency, and no receipt number or location.
    val latestEvent = purchaseViewModel.purchaseProgress.value
    val finalPrice = latestEvent?.finalPrice ?: 0.0
    val currency = latestEvent?.currency ?: ""
    val receiptNumber = latestEvent?.receiptNumber
    val location = latestEvent?.location

    // The payment method goes only through paymentMethod1; paymentMethod is always null here.
    ReceiptScreen(
        title = UiText.ResourceText(R.string.car_wash_thank_you_receipt),
        totalPrice = finalPrice,
        currency = currency,
        receiptNumber = receiptNumber,
        paymentMethod = null,
        paymentMethod1 = purchaseViewModel.paymentMethod,
        location = location,
        onOkClick = purchaseViewModel::closeBottomSheet,
        receiptViewModel = receiptViewModel,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}
