package app.velmetro.options

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.velmetro.viewmodel.VelmetroViewModel
import app.navigation.Navigator
import app.signal.SignalFlow

@Composable
fun VelmetroScreenContent(
    modifier: Modifier,
    innerPadding: PaddingValues,
    flow: SignalFlow,
    navigator: Navigator,
    viewModel: VelmetroViewModel
) {
    // Forwards every argument unchanged and in the same order, adding no layout or state.
    VelmetroOptionsScreen(
        modifier,
        innerPadding,
        flow,
        navigator,
        viewModel
    )
}
