/*
 * Builds the bodies of the history graph's two destinations as lambdas that take the back-stack
 * entry. Each resolves its view model through Koin from the owner that viewModelStoreOwner gives
 * for that entry. This lets the receipt sheet read the purchase the list put into events. The
 * content padding arrives as State and is read inside the lambdas, so a new value recomposes them
 * without building the destinations again.
 */
package app.receipt

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.payments.text.toMessageText
import app.ui2.shortDateFormat
import app.ui2.timeFormat
import app.usecase.NoOpConfigurer
import java.time.ZoneId
import navigation.ResetSignal
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel

/** The purchase list; its view model is the history graph's, which the receipt sheet shares. */
internal fun HistoryScreenContent(
    contentPadding: State<PaddingValues>
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    PurchaseHistoryListScreen(
        modifier = Modifier.fillMaxSize(),
        contentPadding = contentPadding.value,
        viewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(backStackEntry)),
    )
}

/** The receipt of the purchase that the list fetched last; nothing until it has arrived. */
internal fun ReceiptBottomSheetContent(
    contentPadding: State<PaddingValues>
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val viewModel: PurchasesViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(backStackEntry))
    val purchase = viewModel.events.value?.data
    if (purchase != null) {
        // The stored Instant is shown in the device's current zone. The same ZonedDateTime feeds
        // both the date and the time strings, so the two always agree.
        val date = purchase.date.atZone(ZoneId.systemDefault())
        // The callback runs billingService with ResetSignal in the shared view model's scope. The
        // next-to-last argument is a view model scoped to this sheet's own back-stack entry, not
        // to the graph's owner.
        ReceiptScreen(
            purchase.type.toMessageText(),
            purchase.price,
            purchase.currency,
            shortDateFormat.format(date),
            timeFormat.format(date),
            purchase.paymentMethod,
            purchase.transactionId,
            { viewModel.billingService.launch(viewModel.viewModelScope, ResetSignal, NoOpConfigurer) },
            koinViewModel(viewModelStoreOwner = backStackEntry),
            Modifier.fillMaxWidth().padding(top = 48.dp),
            contentPadding.value,
        )
    }
}
