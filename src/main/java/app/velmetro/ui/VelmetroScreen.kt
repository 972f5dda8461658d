/*
 * Builds the pump-selection bottom sheet: a close button, the selected pump's name, a fixed
 * subtitle, and a PumpList that fills the remaining height. All data and callbacks come from
 * VelmetroViewModel. Closing calls closeBottomSheet, and choosing a pump calls selectPump. The
 * view model is resolved from the store owner for navBackStackEntry, the same way PaymentSheet
 * resolves it.
 */
package app.velmetro.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.viewmodel.VelmetroViewModel
import navigation.viewModelStoreOwner
import app.qrcode.BottomSheetShape
import theme.LocalAppColors as AppColorsKey
import theme.AppTypographyKey
import org.koin.androidx.compose.koinViewModel
import app.qrcode.OmniCloseButton

@Composable
fun VelmetroScreen(
    modifier: Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(
        viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry),
    ),
) {
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
    ) {
        // The Column has 32 dp side padding and 16 dp top padding but no bottom padding. The
        // bottom inset is applied to the list instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                ),
        ){
            // The 16 dp x offset pushes the button halfway into the column's 32 dp end padding.
            OmniCloseButton(
                onClick = viewModel::closeBottomSheet,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                showBackground = false,
                tint = AppColorsKey.current.icon,
            )
            // Shows an empty string when no pump is selected.
            Text(
                text = viewModel.getSelectedPump()?.name.orEmpty(),
                modifier = Modifier.padding(top = 4.dp),
                style = AppTypographyKey.current.title,
            )
            Text(
                text = stringResource(2131886363),
                modifier = Modifier.padding(
                    top = 4.dp,
                    bottom = 40.dp,
                ),
                style = AppTypographyKey.current.subtitle,
            )
            // weight(1f) gives the list all the height left below the texts. Only the bottom inset
            // of paddingValues is passed on; its start, top and end values are not used. A null
            // pump step state or a failed result both give an empty list.
            PumpList(
                viewModel.getSelectedPump(),
                viewModel.pumpStepState.value?.getOrDefault(emptyList()).orEmpty(),
                viewModel::selectPump,
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                PaddingValues(bottom = paddingValues.calculateBottomPadding()),
            )
        }
    }
}
