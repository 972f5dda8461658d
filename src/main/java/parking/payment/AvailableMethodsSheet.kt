/*
 * Two route composables each get a view model scoped to the navigation back stack entry through
 * Koin and feed its state into AvailableMethodsContent, which wraps BottomSheetContent in a
 * Surface with the bottom sheet shape. BottomSheetRoute reads PurchaseWashProductViewModel's
 * purchase flow state, while SelectionRoute reads PaymentViewModel's available methods and also
 * shows its error in a dialog. Selection and closing are forwarded to the respective view model.
 */
package parking.payment

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.payments.model.CardModel
import app.navigation.rememberViewModelStoreOwner
import app.qrcode.BottomSheetShape
import app.qrcode.showStateDialog
import app.ui.UiState
import wash.presentation.PaymentViewModel
import wash.presentation.PurchaseWashProductViewModel
import wash.presentation.WashNavArguments
import org.koin.androidx.compose.koinViewModel

@Composable
fun BottomSheetRoute(
    modifier: Modifier,
    contentPadding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: PurchaseWashProductViewModel = koinViewModel(
        viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)
    ),
) {
    // A null purchase flow value is shown as a loading state rather than as an empty list.
    AvailableMethodsContent(
        methods = viewModel.purchaseFlowState.value ?: UiState.Loading(),
        onMethodSelected = { method ->
            viewModel.selectPaymentMethod(method, true)
        },
        onClose = { viewModel.closeBottomSheet() },
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

/**
 * elevation is passed on as the fraction of available height the methods list fills, so the
 * default 0.5f gives half.
 */
@Composable
fun AvailableMethodsContent(
    methods: UiState<List<CardModel>>,
    onMethodSelected: (CardModel) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
    elevation: Float = 0.5f,
    isVisible: Boolean = true,
) {
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
    ) {
        BottomSheetContent(
            methods = methods,
            onMethodSelected = onMethodSelected,
            onClose = onClose,
            contentPadding = contentPadding,
            elevation = elevation,
            isVisible = isVisible,
        )
    }
}

@Composable
fun SelectionRoute(
    modifier: Modifier,
    contentPadding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: PaymentViewModel = koinViewModel(
        viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)
    ),
) {
    // Read once for this composition: the wash id argument, or an empty string when the entry has
    // no arguments or no such key, is then passed with every selection.
    val washId = remember {
        navBackStackEntry.arguments?.getString(WashNavArguments.washIdArg.name) ?: ""
    }

    AvailableMethodsContent(
        methods = viewModel.availableMethods.value,
        onMethodSelected = { method ->
            viewModel.selectPaymentMethod(method, washId)
        },
        onClose = { viewModel.closeBottomSheet() },
        modifier = modifier,
        contentPadding = contentPadding,
    )

    // Dismiss requests are ignored by passing NoOpAction2.
    showStateDialog(
        viewModel.error.value,
        onDismissRequest = NoOpAction2
    )
}
