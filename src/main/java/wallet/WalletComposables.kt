/*
 * Supplies the wallet graph's destination contents as composable lambdas that read their inputs
 * from the back stack entry through CardNavArgs. The three in the object get a Koin view model
 * scoped by the owner that rememberViewModelStoreOwner returns for the entry; the two factories
 * below instead capture the window padding state and read it at composition.
 */
package wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.navigation.rememberViewModelStoreOwner
import app.payments.ui.AddFleetCardSheet
import app.payments.ui.CardEditScreen
import app.payments.ui.CardNavArgs
import app.payments.ui.PaymentGateScreens
import app.payments.ui.PaymentMethodScreen
import app.payments.ui.PaymentScreen
import org.koin.androidx.compose.koinViewModel

/** The wallet graph's screen and sheets; they share the graph's card list. */
object WalletComposables {
    /**
     * Full-screen, while the sheets below fill only the width.
     */
    val main: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        PaymentScreen(
            CardNavArgs.entrySourceFrom(entry),
            Modifier.fillMaxSize(),
            viewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(entry)),
        )
    }

    val addCardTypeSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
        PaymentGateScreens.PaymentGateScreen(
            CardNavArgs.entrySourceFrom(entry),
            Modifier.fillMaxWidth(),
            viewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(entry)),
        )
    }

    /**
     * Takes the card id from the entry rather than the entry source, as RenameCardSheetContent
     * does.
     */
    val deleteCardSheet: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
        PaymentMethodScreen(
            CardNavArgs.cardIdFrom(entry),
            Modifier.fillMaxWidth(),
            viewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(entry)),
        )
    }
}

/**
 * AddFleetCardSheet gets no modifier and no view model here, only the entry source and the current
 * padding.
 */
fun AddFleetCardSheetContent(windowPadding: MutableState<PaddingValues>): @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    { entry -> AddFleetCardSheet(CardNavArgs.entrySourceFrom(entry), windowPadding.value) }

/**
 * Reading windowPadding.value inside the lambda means a change to the padding recomposes the open
 * sheet.
 */
fun RenameCardSheetContent(windowPadding: MutableState<PaddingValues>): @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    { entry ->
        CardEditScreen(
            CardNavArgs.cardIdFrom(entry),
            Modifier.fillMaxWidth(),
            windowPadding.value,
            viewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(entry)),
        )
    }
