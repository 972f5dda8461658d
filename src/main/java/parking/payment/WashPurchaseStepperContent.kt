/*
 * Animates between payment steps: the view model's current step is the AnimatedContent target, and
 * each change runs StepTransitionSpec while StepContent draws the old and new steps.
 */
package parking.payment

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import wash.presentation.PurchaseWashProductViewModel

@Composable
fun ColumnScope.WashPurchaseStepperContent(
    viewModel: PurchaseWashProductViewModel,
    headerState: ScrollState,
    scrollState: LazyListState,
    stepperState: ScrollState
) {
    val currentStep = viewModel.getCurrentStep()
    // The receiver is captured here because inside AnimatedContent's lambda this refers to the
    // animation scope, while StepContent needs the Column's scope.
    val columnScope = this
    AnimatedContent(
        currentStep,
        Modifier.fillMaxSize(),
        StepTransitionSpec
    ) { step ->
        StepContent(viewModel, columnScope, headerState, scrollState, stepperState, step)
    }
}
