/*
 * Draws the body of the current step inside the stepper's animated content: the pump grid, the
 * payment method list or the payment summary. Each branch reads its state from the view model when
 * it composes. The first two branches show a loading state while their state is null. All branches
 * share one modifier taken from the outer column.
 */
package app.velmetro.options

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.UiState
import app.velmetro.ui.VelmetroStep
import app.velmetro.viewmodel.VelmetroViewModel

@Composable
fun AnimatedContentScope.VelmetroStepContent(
    currentStep: VelmetroStep,
    viewModel: VelmetroViewModel,
    columnScope: ColumnScope,
    pumpGridState: LazyGridState,
    methodListState: LazyListState,
    scrollState: ScrollState,
    context: Context,
) {
    // With weight(1f, false) the step may use leftover column height without being forced to fill
    // it, so short content keeps its natural size. Weight is only available inside ColumnScope,
    // which is why the caller's scope is passed in.
    val modifier = with(columnScope) {
        Modifier.weight(
            1f,
            false
        )
    }.fillMaxWidth()

    // Branches on the ordinal, so reordering VelmetroStep entries changes which screen shows. Any
    // ordinal above 2 renders nothing.
    when (currentStep.ordinal) {
        0 -> {
            val state = viewModel.pumpStepState.value

            val selectedPump = viewModel.getSelectedPump()

            // Taps call the view model's selectPump directly, and the current selection is passed
            // in so it can be highlighted.
            PumpListContent(
                state ?: UiState.Loading(),
                selectedPump,
                pumpGridState,
                viewModel::selectPump,
                modifier,
            )
        }

        1 -> {
            val state = viewModel.paymentState.value

            // Picking a method goes through ReselectPaymentMethodRef, which always passes false to
            // selectPaymentMethod.
            MethodListContent(
                state ?: UiState.Loading(),
                methodListState,
                ReselectPaymentMethodRef(viewModel),
                modifier
            )
        }

        2 -> {
            val selectedPump = viewModel.getSelectedPump()
            val state = viewModel.pumpsInfo.value

            // Only this branch adds verticalScroll, so scrollState moves the payment summary
            // alone. The info click captures context for onPaymentInfoClick, and pumpsInfo is
            // passed without a loading fallback.
            PaymentScreen(
                onConfirm = viewModel::prepareToFuel,
                onChangeMethod = viewModel::openChangePaymentMethodBottomSheet,
                onPaymentInfo = { viewModel.onPaymentInfoClick(context) },
                method = viewModel.getSelectedPaymentMethod(),
                modifier = modifier.verticalScroll(scrollState),
                onChangePump = viewModel::openChangePumpBottomSheet,
                selectedPump = selectedPump,
                pumpStatus = state,
            )
        }
    }

}
