/*
 * Draws the body for one PaymentStep, chosen by ordinal: 0 is licence plate entry, 1 is the
 * payment method list and 2 is the price summary. Each branch reads its inputs from the view
 * model's state and passes view-model method references as callbacks.
 */
package parking.payment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.UiState
import text.format
import app.wash.PaymentStep
import wash.presentation.PurchaseWashProductViewModel

@Composable
fun StepContent(
    viewModel: PurchaseWashProductViewModel,
    columnScope: ColumnScope,
    headerState: ScrollState,
    scrollState: LazyListState,
    stepperState: ScrollState,
    currentStep: PaymentStep
) {
    // weight(1f, false) lets a step use at most the space left in the column without being
    // stretched to fill it. It needs the caller's ColumnScope because weight exists only there.
    val stepModifier = with(columnScope) { Modifier.weight(1f, false) }.fillMaxWidth()
    // An ordinal above 2 silently draws nothing here, unlike PaymentStep.title, which throws.
    when (currentStep.ordinal) {
        0 -> {
            // The error is formatted before it is passed in, and clearError lets the field drop it
            // once the user edits.
            LicensePlateStep(
                viewModel.washFormModel.text,
                viewModel.washFormModel::update,
                viewModel.washFormModel.error.value.format(),
                viewModel.washFormModel::clearError,
                viewModel::goToPaymentMethodSelection,
                stepModifier,
                headerState
            )
        }

        1 -> {
            // A null flow state is shown as Loading, so the step never renders blank while methods
            // are being fetched.
            val value = viewModel.purchaseFlowState.value ?: UiState.Loading()
            PaymentScreens.showStepper(
                value,
                scrollState,
                PaymentMethodSelectRef(viewModel),
                stepModifier
            )
        }

        2 -> {
            // A null price state is also shown as Loading. Only this step adds verticalScroll with
            // stepperState, because the summary is a plain column while step 1 scrolls through its
            // own LazyListState.
            val finalPrice = viewModel.finalPriceState.value ?: UiState.Loading()
            val product = viewModel.getSelectedProduct()
            val licensePlate = viewModel.washFormModel.text
            PaymentScreens.showPriceSummary(
                finalPrice,
                product,
                viewModel.getSelectedPaymentMethod(),
                licensePlate,
                viewModel::openChangePaymentMethodBottomSheet,
                viewModel::openChangeLicensePlateBottomSheet,
                viewModel::preparePurchase,
                stepModifier.verticalScroll(stepperState)
            )
        }

        else -> {
        }
    }
}
