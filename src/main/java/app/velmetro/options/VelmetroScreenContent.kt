/*
 * Screen entry composable that hands the modifier, padding, flow, back stack entry and view model
 * unchanged to PaymentGateScreen. It adds no layout or state of its own.
 */
package app.velmetro.options

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.velmetro.viewmodel.VelmetroViewModel
import androidx.navigation.NavBackStackEntry
import app.signal.SignalFlow

@Composable
fun VelmetroScreenContent(
    modifier: Modifier,
    innerPadding: PaddingValues,
    flow: SignalFlow,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel
) {
    PaymentGateScreen(
        modifier,
        innerPadding,
        flow,
        navBackStackEntry,
        viewModel
    )
}
