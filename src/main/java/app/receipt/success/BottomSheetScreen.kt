package app.receipt.success

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.R
import app.velmetro.viewmodel.VelmetroViewModel
import app.receipt.ReceiptScreen
import app.receipt.ReceiptViewModel
import app.ui.UiText
import app.ui.lazy.viewModelStoreOwnerFor
import app.ui2.DateFormats
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models default to the store owner derived from navBackStackEntry, not to the
 * composable's own owner.
 */
@Composable
fun showBottomSheet(
    modifier: Modifier,
    innerPadding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    velmetroViewModel: VelmetroViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwnerFor(navBackStackEntry)
    ),
    receiptViewModel: ReceiptViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwnerFor(navBackStackEntry)
    )
) {
    // With no session, the receipt shows 0.0, empty card and station names, and a null start time
    // and signature. watcherName carries the session amount.
    val session = velmetroViewModel.getPumpState().value
    val watcherName = session?.amount ?: 0.0
    val cardName = session?.cardName ?: ""
    val startTime = session?.startTime?.let { DateFormats.formatInstant(it) }
    val stationName = session?.station?.name ?: ""
    val selectedPump = velmetroViewModel.getSelectedPump()
    val signature = session?.signature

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
