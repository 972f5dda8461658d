/*
 * Shows the payment-method bottom sheet for the selected pump. PaymentSheet reads the pump name
 * and the available payment methods from VelmetroViewModel. It passes them, with its selection and
 * dismiss callbacks, to SheetContent. SheetContent takes only plain values and lambdas and wraps
 * PaymentMethodsContent in a Surface with BottomSheetShape.
 */
package app.velmetro.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.payments.model.CardModel
import app.velmetro.viewmodel.VelmetroViewModel
import navigation.viewModelStoreOwner
import app.qrcode.BottomSheetShape
import org.koin.androidx.compose.koinViewModel

/**
 * The view model comes from the store owner remembered for navBackStackEntry. VelmetroScreen
 * resolves it the same way.
 */
@Composable
fun PaymentSheet(
    modifier: Modifier,
    paddingValues: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry),
    ),
){
    // If no pump is selected, the name is empty. A null payment state or a failed result both give
    // an empty list of methods.
    SheetContent(
        pumpName = viewModel.getSelectedPump()?.name.orEmpty(),
        availableMethods = viewModel.paymentState.value?.getOrDefault(emptyList()).orEmpty(),
        onClick = { viewModel.selectPaymentMethod(it, true) },
        onDismiss = viewModel::closeBottomSheet,
        modifier = modifier,
        paddingValues = paddingValues,
    )
}

@Composable
fun SheetContent(
    pumpName: String,
    availableMethods: List<CardModel>,
    onClick: (CardModel) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    paddingValues: PaddingValues,
    elevation: Float = 0.5f,
    start: Boolean = true,
){
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
    ) {
        // elevation (default 0.5) is passed on as itemAspectRatio, and start is passed on as
        // enabled.
        PaymentMethodsContent(
            onDismiss = onDismiss,
            pumpName = pumpName,
            paddingValues = paddingValues,
            availableMethods = availableMethods,
            enabled = start,
            itemAspectRatio = elevation,
            onClick = onClick,
        )
    }
}
