/*
 * Hosts the step screens in an AnimatedContent keyed on the view model's current step. A change of
 * step slides the new content in from below while the old content leaves upward. The grid, list
 * and scroll states come from the caller instead of being created here. They therefore outlive a
 * step's content when it leaves the composition, and positions return when the step comes back.
 */
package app.velmetro.options

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.velmetro.ui.VelmetroStep
import app.velmetro.viewmodel.VelmetroViewModel

@Composable
fun ColumnScope.VelmetroStepperContent(
    viewModel: VelmetroViewModel,
    pumpGridState: LazyGridState,
    methodListState: LazyListState,
    scrollState: ScrollState
) {
    // Read once in this scope and passed to every step for the payment info handler.
    val context = LocalContext.current

    // Each change of viewModel.step runs a transition. this@VelmetroStepperContent passes the
    // outer ColumnScope so each step can use weight.
    AnimatedContent(
        targetState = viewModel.getStep(),
        modifier = Modifier.fillMaxSize(),
        transitionSpec = AnimatedTransitionSpec
    ) { stepState: VelmetroStep ->
        VelmetroStepContent(
            stepState,
            viewModel,
            this@VelmetroStepperContent,
            pumpGridState = pumpGridState,
            methodListState = methodListState,
            scrollState = scrollState,
            context = context
        )
    }
}
