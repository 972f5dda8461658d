/*
 * Builds the fuel-dispensed receipt from the current pump session and shows it through
 * ReceiptScreen. Both view models come from Koin and are scoped to the store owner derived from
 * navBackStackEntry, so they resolve against the same owner. The session fields are read once per
 * composition and passed on. Dismissing the receipt calls closeBottomSheet.
 */
package app.receipt.success

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.R
import app.velmetro.viewmodel.VelmetroViewModel
import app.receipt.ReceiptScreen
import app.receipt.ReceiptViewModel
import ui.UiText
import navigation.viewModelStoreOwner
import app.ui2.formatInstant
import org.koin.androidx.compose.koinViewModel

@Composable
fun showBottomSheet(
    modifier: Modifier,
    innerPadding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    velmetroViewModel: VelmetroViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)
    ),
    receiptViewModel: ReceiptViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry)
    )
) {
    // With no session, the receipt shows 0.0, an empty currency and station name, and a null date
    // and transaction id. watcherName carries the session amount.
    val session = velmetroViewModel.getPumpState()?.getOrNull()
    val watcherName = session?.amount ?: 0.0
    val cardName = session?.currency ?: ""
    val startTime = session?.timestamp?.formatInstant()
    val stationName = session?.station?.name ?: ""
    // This is read apart from the session, so it is passed whether or not a session exists.
    val selectedPump = velmetroViewModel.getSelectedPaymentMethod()
    val signature = session?.id

    // The arguments are positional, so their order must match ReceiptScreen's parameters. As
    // assigned above, cardName holds the currency, selectedPump the payment method and signature
    // the session id.
    ReceiptScreen(
        UiText.ResourceText(R.string.fuel_dispensed_success),
        watcherName,
        cardName,
        startTime,
        stationName,
        selectedPump,
        signature,
        { velmetroViewModel.closeBottomSheet() },
        receiptViewModel,
        modifier,
        innerPadding
    )
}
